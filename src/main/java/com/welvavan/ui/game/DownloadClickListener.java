package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * The download button of the title bar opens the download manager on its games page.
 */
final class DownloadClickListener implements View.OnClickListener {
    final ResourceAcitivity activity;

    DownloadClickListener(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openDownloadMgr(activity, 0, false);
    }
}
