/*
 * Logs each broadcast and asks the owning HomeActivity to fetch message counts again through
 * requestMsgCounts. It is registered in onCreate and unregistered in onDestroy.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeActivity$CountMsgReciver extends BroadcastReceiver {
    final HomeActivity activity;

    protected HomeActivity$CountMsgReciver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CountMsgReciver", "onReceive");
        activity.requestMsgCounts();
    }
}
