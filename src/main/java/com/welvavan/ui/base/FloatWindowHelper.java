/*
 * Holds static helpers only. One starts the launcher home screen from the application context; the
 * other sends ACTION_SHOW_FLOAT within this app's package.
 */
package com.welvavan.ui.base;

import android.content.Intent;

import com.welvavan.HTApplication;

/**
 * 悬浮窗口返回：从悬浮窗打开的工具页关闭后，回到桌面并让悬浮窗重新显示
 */
public final class FloatWindowHelper {
	/** 悬浮窗收到此广播后重新显示 */
	public static final String ACTION_SHOW_FLOAT = "com.welvavan.action.SHOW_FLOAT";

	private FloatWindowHelper() {
	}

	/**
	 * 回到桌面：悬浮窗浮在桌面上，工具页的任务退到后台
	 */
	public static void prepareReturn() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is needed because the start comes from the application context rather than from
		// an activity.
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		HTApplication.getAppContext().startActivity(home);
	}

	/**
	 * 通知悬浮窗重新显示
	 */
	public static void returnToFloat() {
		Intent intent = new Intent(ACTION_SHOW_FLOAT);
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(HTApplication.getAppContext().getPackageName());
		HTApplication.getAppContext().sendBroadcast(intent);
	}
}
