/*
 * Reloads MeFragment's profile on a broadcast, but only once the header view exists and a user is
 * logged in, so a logged-out or viewless fragment is left alone.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.data.UserManager;

/**
 * The user's profile changed elsewhere: it is loaded again.
 */
final class SecondReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    SecondReceiver(MeFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.headerLayout != null && UserManager.getInstance().isLoggedIn()) {
            fragment.loadProfile();
        }
    }
}
