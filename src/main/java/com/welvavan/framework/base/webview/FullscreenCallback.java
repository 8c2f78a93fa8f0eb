package com.welvavan.framework.base.webview;

/**
 * Told when a web page's video enters or leaves fullscreen.
 */
public interface FullscreenCallback {
    void onFullscreenChanged(boolean isFullscreen);
}
