/*
 * Broadcast receiver that updates the newest-resource activity's download badge on every
 * broadcast, ignoring the intent's contents and passing the activity's self field.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewestRefreshReceiver extends BroadcastReceiver {
	final ResourceNewestActivity activity;

        NewestRefreshReceiver(ResourceNewestActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onReceive(Context context, Intent intent) {
                        ResourceNewestActivity.updateDownloadBadge(activity.self);
                }
        }
