/*
 * Only sets the activity's pending-refresh mark to true. The broadcast's contents are not read,
 * and no loading starts here.
 */
package com.welvavan.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 数据刷新通知：记下页面需要刷新
 */
class RefreshReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	RefreshReceiver(BaseActivity activity, byte ignore) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.markRefreshPending(true);
	}
}
