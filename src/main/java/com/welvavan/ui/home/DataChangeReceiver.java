/*
 * Each broadcast received makes the forum fragment it was built for call reloadData. Neither the
 * context nor the intent is read.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The forum has news: the boards are loaded again.
 */
final class DataChangeReceiver extends BroadcastReceiver {
    final BbsFragment fragment;

    DataChangeReceiver(BbsFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadData();
    }
}
