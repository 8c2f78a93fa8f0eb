/*
 * Broadcast receiver for task broadcasts on the detail fragment. Each broadcast refreshes the
 * download action for the fragment's current game info.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DetailFragmentTaskReceiver extends BroadcastReceiver {

    final ResourceDetailFragment fragment;

    DetailFragmentTaskReceiver(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("taskid");

        // A null gameDetail turns the broadcast into a no-op, since there is no game info to
        // refresh.
        if (fragment.gameDetail != null) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }
}
