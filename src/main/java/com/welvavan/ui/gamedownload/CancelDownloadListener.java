package com.welvavan.ui.gamedownload;

import android.content.DialogInterface;

/**
 * The cancel button of the no-wifi question: it only closes the dialog.
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
    final AbstractGameDownloadItemAdapter adapter;

    CancelDownloadListener(AbstractGameDownloadItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
