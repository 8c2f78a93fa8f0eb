/*
 * A broadcast receiver for a resource search screen that reads the "taskid" string extra from each
 * intent it receives.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceSearchTaskReceiver extends BroadcastReceiver {

	final ResourceSearchActivity activity;
    
    ResourceSearchTaskReceiver(ResourceSearchActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("taskid");
    }
}
