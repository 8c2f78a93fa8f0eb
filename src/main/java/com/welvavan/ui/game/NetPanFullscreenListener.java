/*
 * Switches NetPanNewActivity between fullscreen landscape and normal portrait when the web view
 * reports a fullscreen change. Entering hides the header, sets two window flags, lowers the system
 * bars on API 14 and up, and requests landscape; leaving reverses each step.
 */
package com.welvavan.ui.game;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.welvavan.framework.base.webview.FullscreenCallback;
import com.welvavan.resources.ViewIds;

final class NetPanFullscreenListener implements FullscreenCallback {
    final NetPanNewActivity activity;

    NetPanFullscreenListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFullscreenChanged(boolean isFullscreen) {
        if (isFullscreen) {
            this.activity.findViewById(ViewIds.header).setVisibility(View.GONE);
            // fullscreen and keep-screen-on window flags
            WindowManager.LayoutParams attrs1 = this.activity.getWindow().getAttributes();
            attrs1.flags = attrs1.flags | 1024;
            attrs1.flags = attrs1.flags | 128;
            this.activity.getWindow().setAttributes(attrs1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 1 is View.SYSTEM_UI_FLAG_LOW_PROFILE, which dims the status and navigation bars.
                // The version check guards a call that exists only from API 14.
                this.activity.getWindow().getDecorView().setSystemUiVisibility(1);
            }

            // 0 is SCREEN_ORIENTATION_LANDSCAPE. The exit branch sets 1, portrait, rather than
            // whatever orientation was requested before.
            this.activity.setRequestedOrientation(0);
        } else {
            this.activity.findViewById(ViewIds.header).setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs2 = this.activity.getWindow().getAttributes();
            // -1025 and -129 are the bitwise complements of 1024 and 128, so these lines clear
            // exactly the two flags set on entry and keep all other flags.
            attrs2.flags = attrs2.flags & -1025;
            attrs2.flags = attrs2.flags & -129;
            this.activity.getWindow().setAttributes(attrs2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }

            this.activity.setRequestedOrientation(1);
        }
    }
}
