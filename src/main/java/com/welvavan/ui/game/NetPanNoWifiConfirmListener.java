/*
 * This is the confirm button of the no-wifi prompt. It calls the screen's downloadLocalFile and
 * does not dismiss the dialog itself.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

/**
 * Downloads without wifi after all.
 */
final class NetPanNoWifiConfirmListener implements DialogInterface.OnClickListener {
    final NetPanNewActivity activity;

    NetPanNoWifiConfirmListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.downloadLocalFile();
    }
}
