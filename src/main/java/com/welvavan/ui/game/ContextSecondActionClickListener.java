/*
 * Opens the download manager from ResourceFineActivity on tap, passing 0 and false to
 * AppNavigator.openDownloadMgr exactly as given.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class ContextSecondActionClickListener implements View.OnClickListener {
    final ResourceFineActivity activity;

    ContextSecondActionClickListener(ResourceFineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openDownloadMgr(activity.self, 0, false);
    }
}
