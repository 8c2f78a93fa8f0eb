/*
 * Dialog button handler that asks NetPanNewActivity to download its local file, whichever button
 * index the click reports.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

final class NetPanConfirmListener implements android.content.DialogInterface.OnClickListener {
    final NetPanNewActivity activity;

    NetPanConfirmListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.downloadLocalFile();
    }
}
