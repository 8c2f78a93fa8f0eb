/*
 * Handles a root result from RootFailDialog. The next step depends on the stored ask-float-window
 * setting, and isSuccess is not read. With the setting on, it shows a ConfirmDialog2 handled by
 * ToolResourceRecommendRebootDialogListener and marks it shown. Otherwise it calls onRootGranted
 * at once.
 */
package com.welvavan.ui.game;

import com.welvavan.utils.AccountStore;
import com.welvavan.widget.dialog.ConfirmDialog2;
import com.welvavan.widget.dialog.RootResultListener;

final class ToolResourceRecommendRootCallback implements RootResultListener {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendRootCallback(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
	public void onRootResult(boolean isSuccess) {
	    if (AccountStore.getInstance().isAskFloatWindow()) {
            ConfirmDialog2 dlg = new ConfirmDialog2(fragment.getActivity(), new ToolResourceRecommendRebootDialogListener(fragment));
            dlg.setTitleAndMessage("Root成功", "立即返回桌面并开启悬浮窗？");
            dlg.setButtons("取消", null, "立即返回");
            dlg.show();
            ConfirmDialog2.markShown();
        } else {
            fragment.onRootGranted();
        }
	}
}
