package com.welvavan.ui.base;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;

/**
 * 消息图标：打开消息记录，隐藏消息小红点
 */
class BaseClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	BaseClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logged-out users are sent to login by the navigator; the badge goes once the history opens.
		AppNavigator.openMessageHistory(activity, HTApplication.getMsgCounts());
		BaseActivity.hideMessageBadge(activity);
	}
}
