/*
 * Opens the download manager at page index 0 from the HTBaseActivity it was built for.
 */
package com.welvavan.ui.base;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * 下载图标：打开下载管理的第一页
 */
class DmClickListener implements View.OnClickListener {
	private final HTBaseActivity activity;

	DmClickListener(HTBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppNavigator.openDownloadMgr(activity, 0, false);
	}
}
