/*
 * On any broadcast, calls refreshDownloadList on the activity's context field, whatever the intent
 * holds.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceTopicRefreshReceiver extends BroadcastReceiver {
    final ResourceTopicActivity activity;
    
    ResourceTopicRefreshReceiver(ResourceTopicActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onReceive(Context context, Intent intent) {   
        activity.context.refreshDownloadList();
    }
}
