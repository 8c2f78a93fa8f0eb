/*
 * Turns any broadcast it is registered for into an onTaskStateChanged call on the favourite
 * fragment's adapter. It never reads the intent and does nothing while the adapter is null.
 */
package com.welvavan.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download task broadcast redraws the favourite rows.
 */
final class DownloadReceiver extends BroadcastReceiver {
    final ResourceFavorFragment fragment;

    DownloadReceiver(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }
}
