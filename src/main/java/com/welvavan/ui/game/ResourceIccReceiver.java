/*
 * Broadcast receiver that ignores the intent's contents and, on each broadcast, asks the owning
 * ResourceIccFragment to update its message count.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceIccReceiver extends BroadcastReceiver {
    final ResourceIccFragment fragment;

    ResourceIccReceiver(ResourceIccFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.updateMsgCount();
	}
}
