package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login or logout: the boards (which include the user's subscriptions) are loaded again.
 */
final class LoginStateReceiver extends BroadcastReceiver {
    final BbsFragment fragment;

    LoginStateReceiver(BbsFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadData();
    }
}
