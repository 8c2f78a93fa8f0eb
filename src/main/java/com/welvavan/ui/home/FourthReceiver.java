/*
 * On each broadcast it starts a new read of the downloads from the game database. Counting happens
 * where that read's result is delivered, not in this receiver.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;

/**
 * A download ended: the downloads are read again and then counted.
 */
final class FourthReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    FourthReceiver(MeFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
