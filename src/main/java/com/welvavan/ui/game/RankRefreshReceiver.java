/*
 * Broadcast receiver that updates the rank activity's download badge on every broadcast it gets,
 * without reading the intent, passing the activity's self field.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RankRefreshReceiver extends BroadcastReceiver {
	final ResourceRankActivity activity;

        RankRefreshReceiver(ResourceRankActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onReceive(Context context, Intent intent) {
                        ResourceRankActivity.updateDownloadBadge(activity.self);
                }
        }
