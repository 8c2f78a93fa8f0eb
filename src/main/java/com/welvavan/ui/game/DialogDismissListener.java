/*
 * Dialog button listener that dismisses the dialog it belongs to on any click, whichever button
 * index is reported.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final NetPanNewActivity activity;

    DialogDismissListener(NetPanNewActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
