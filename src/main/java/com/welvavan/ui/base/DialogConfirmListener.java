/*
 * Holds the dialog it was built with and dismisses that dialog on a click.
 */
package com.welvavan.ui.base;

import android.app.Dialog;
import android.view.View;

/**
 * 提示对话框的确认按钮：关闭对话框
 */
class DialogConfirmListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogConfirmListener(BaseActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
