/*
 * Handles the dialog shown after root succeeds. The positive button calls onRootGranted. The
 * negative button turns off the ask-float-window setting, so ToolResourceRecommendRootCallback
 * skips this dialog afterwards. Dismiss does nothing.
 */
package com.welvavan.ui.game;

import com.welvavan.utils.AccountStore;
import com.welvavan.widget.dialog.DialogCallback;

final class ToolResourceRecommendRebootDialogListener implements DialogCallback {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendRebootDialogListener(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
	}

    @Override
    public void onPositiveClick() {
    	fragment.onRootGranted();
    }

	@Override
	public void onNegativeClick() {
		AccountStore.getInstance().setAskFloatWindow(false);
	}
}
