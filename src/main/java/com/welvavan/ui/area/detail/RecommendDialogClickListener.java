/*
 * Confirm-button listener for a pack dialog built by RecommendAdapter. It always closes the
 * dialog, then may open the pack through the adapter.
 */
package com.welvavan.ui.area.detail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.module.area.detail.PackInfo;

final class RecommendDialogClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final AlertDialog dialog;
    final int position;
    final PackInfo item;

    RecommendDialogClickListener(RecommendAdapter adapter, AlertDialog dialog, int pos, PackInfo item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = pos;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // A negative position only closes the dialog, without opening the pack.
        if (position >= 0) {
            adapter.openPack(item);
        }
    }
}
