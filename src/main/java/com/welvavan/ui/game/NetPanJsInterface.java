package com.welvavan.ui.game;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Lets the net-disk page ("Android" in its scripts) hand over the link of the file to download.
 */
final class NetPanJsInterface {
    final NetPanNewActivity activity;
    final Context context;

    NetPanJsInterface(NetPanNewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void download(final String link) {
        activity.runOnUiThread(new NetPanJsDownloadRunnable(this, link));
    }
}
