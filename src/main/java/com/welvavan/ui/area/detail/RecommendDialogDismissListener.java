/*
 * Button listener that only dismisses the AlertDialog it was built with, leaving any pack
 * unopened.
 */
package com.welvavan.ui.area.detail;

import android.app.AlertDialog;
import android.view.View;

final class RecommendDialogDismissListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final AlertDialog dialog;

    RecommendDialogDismissListener(RecommendAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
