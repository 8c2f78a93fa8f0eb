package com.welvavan.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统公告：页面在前台时以提示对话框显示公告内容（extra "msg"）
 */
class NoticeReceiver extends BroadcastReceiver {
	private final BaseActivity activity;

	NoticeReceiver(BaseActivity activity, byte ignore) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every open screen gets the broadcast; only the one in front shows it.
		String msg = intent.getStringExtra("msg");
		if (msg != null && activity.isActivityResumed()) {
			BaseActivity.showMessageDialog(activity, msg);
		}
	}
}
