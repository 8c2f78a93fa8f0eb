package com.welvavan.ui.gamedownload;

import android.view.View;
import android.widget.Toast;

import com.welvavan.module.GameInfo;
import com.welvavan.utils.NetworkUtils;

/**
 * The action button of a row: its tag is the row's GameInfo. Offline only a toast is shown.
 */
final class ActionClickListener implements View.OnClickListener {
    final AbstractGameDownloadItemAdapter adapter;

    ActionClickListener(AbstractGameDownloadItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        GameInfo info = (GameInfo) v.getTag();
        if (info == null) {
            return;
        }
        if (!NetworkUtils.isConnected(adapter.activity)) {
            Toast.makeText(adapter.activity, "当前没有网络，请稍后重试。", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.onDownloadClick(info);
    }
}
