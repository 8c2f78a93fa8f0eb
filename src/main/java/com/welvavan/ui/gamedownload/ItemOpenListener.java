package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.GameInfo;

/**
 * Opens the detail page of a row's resource, telling it the list page it came from.
 */
final class ItemOpenListener implements View.OnClickListener {
    final AbstractGameDownloadItemAdapter adapter;
    final GameInfo info;

    ItemOpenListener(AbstractGameDownloadItemAdapter adapter, GameInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openResourceWithTongji(adapter.activity, info.appid, adapter.pageName);
    }
}
