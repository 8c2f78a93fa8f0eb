package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download changed state: the download counts are taken again.
 */
final class ThirdReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    ThirdReceiver(MeFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateDownloadCounts();
    }
}
