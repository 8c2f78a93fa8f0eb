/*
 * Web chrome client for NetPanNewActivity's video-capable web view. The constructor passes the
 * non-video view, the video container, nx and the web view on to VideoEnabledWebChromeClient.
 */
package com.welvavan.ui.game;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvavan.framework.base.webview.VideoEnabledWebView;
import com.welvavan.framework.base.webview.VideoEnabledWebChromeClient;

final class NetPanVideoChromeClient extends VideoEnabledWebChromeClient {
    final NetPanNewActivity activity;

    NetPanVideoChromeClient(NetPanNewActivity netPanNewActivity, View activityNonVideoView,
            ViewGroup activityVideoView, View nx, VideoEnabledWebView videoEnabledWebView) {
        super(activityNonVideoView, activityVideoView, nx, videoEnabledWebView);
        this.activity = netPanNewActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // Progress updates are only written to the debug log under an empty tag, with nothing
        // shown on screen.
        Log.d("", String.format("video progress %d", progress));
    }

}
