/*
 * Broadcast receiver tied to a ResourceMovieClassicFragment; on each broadcast it reads the
 * "taskid" string extra and the "success" int extra, which becomes 0 when absent.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MovieClassicTaskStatusReceiver extends BroadcastReceiver {
    final ResourceMovieClassicFragment fragment;
    MovieClassicTaskStatusReceiver(ResourceMovieClassicFragment fragment) {
        this.fragment = fragment;
    }

                @Override
                public void onReceive(Context context, Intent intent) {
                        intent.getStringExtra("taskid");
                        intent.getIntExtra("success", 0);
                }
        }
