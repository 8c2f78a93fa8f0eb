/*
 * This is the cancel button of the no-wifi prompt. It only dismisses the dialog and starts no
 * download.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

final class NetPanNoWifiCancelListener implements DialogInterface.OnClickListener {
    final NetPanNewActivity activity;

    NetPanNoWifiCancelListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
