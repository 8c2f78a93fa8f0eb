/*
 * Finishes the HTBaseActivity it was built for when the header's back key is tapped.
 */
package com.welvavan.ui.base;

import android.view.View;

/**
 * 内容头和搜索头的返回键：关闭页面
 */
class HeaderBackClickListener implements View.OnClickListener {
	private final HTBaseActivity activity;

	HeaderBackClickListener(HTBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
