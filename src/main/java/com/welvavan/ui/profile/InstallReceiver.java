package com.welvavan.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A task result broadcast (a finished install or unzip) redraws the favourite rows.
 */
final class InstallReceiver extends BroadcastReceiver {
    final ResourceFavorFragment fragment;

    InstallReceiver(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }
}
