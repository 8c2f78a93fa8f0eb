/*
 * A broadcast receiver for a resource search screen that reads the "taskid" string extra and the
 * "success" int extra from each intent; success is 0 when the extra is absent.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceSearchResultReceiver extends BroadcastReceiver {
	final ResourceSearchActivity activity;
    
    ResourceSearchResultReceiver(ResourceSearchActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("taskid");
        int success = intent.getIntExtra("success", 0);
    }
}
