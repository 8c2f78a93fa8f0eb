/*
 * Bound to the main looper, so goToHome runs on the UI thread whatever thread sends message 1. Any
 * other what value is ignored.
 */
package com.welvavan.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 启动页计时：收到消息 1 时进入首页
 */
class AppStartHandler extends Handler {
	private final BBSAppStart activity;

	AppStartHandler(BBSAppStart activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.goToHome();
		}
	}
}
