package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver tied to a ResourceMovieClassicFragment; each broadcast it receives has its
 * "taskid" string extra read from the delivered intent.
 */
final class MovieClassicTaskIdReceiver extends BroadcastReceiver {
	final ResourceMovieClassicFragment fragment;
        MovieClassicTaskIdReceiver(ResourceMovieClassicFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onReceive(Context arg0, Intent intent) {
                        intent.getStringExtra("taskid");
                }
        }
