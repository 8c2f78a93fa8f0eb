/*
 * Hands every broadcast to BaseActivity.updateMessageBadge; the intent's contents are not read.
 */
package com.welvavan.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 未读消息数变化：更新消息小红点
 */
class MessageReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	MessageReceiver(BaseActivity activity, byte ignore) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateMessageBadge();
	}
}
