package com.welvavan.ui.game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every page of the net disk inside the screen's web view, with the loading view shown
 * while a page loads.
 */
final class NetPanWebViewClient extends WebViewClient {
    final NetPanNewActivity activity;

    NetPanWebViewClient(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.setLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setLoading(false);
        if (activity.firstLoad) {
            NetPanNewActivity.clearFirstLoad(activity, false);
        }
    }
}
