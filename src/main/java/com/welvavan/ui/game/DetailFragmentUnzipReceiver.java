/*
 * Broadcast receiver for unzip results on the detail fragment. A success extra other than 1 shows
 * a failure toast, and the download action is refreshed afterwards in both cases.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class DetailFragmentUnzipReceiver extends BroadcastReceiver {

    final ResourceDetailFragment fragment;

    DetailFragmentUnzipReceiver(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("taskid");
        // The extra defaults to 0 when absent, so a broadcast without a success flag is treated as
        // a failure and shows the toast.
        int success = intent.getIntExtra("success", 0);

        if (success != 1) {
            Toast.makeText(fragment.getActivity(), "解压失败，请重试。", Toast.LENGTH_SHORT).show();
        }

        if (fragment.gameDetail != null) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }
}
