/*
 * Callback for the emulator storage-path hint dialog: the positive button launches the emulator
 * for biz through GameFileHandler.installEmulator, the negative button records the hint as shown
 * for biz's index, and dismissal does nothing.
 */
package com.welvavan.ui.game;

import com.welvavan.utils.AccountStore;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.widget.dialog.DialogCallback;

final class EmulatorInstallListener implements DialogCallback {
	final GameFileHandler handler;
	private UtilsEnumBiz biz;
	
	public EmulatorInstallListener(GameFileHandler handler, UtilsEnumBiz biz) {
		this.handler = handler;
		this.biz = biz;
	}
	
	@Override
	public final void onNegativeClick() {
		AccountStore.getInstance().setTipShown(biz.getIndex());
	}
	
	@Override
	public final void onDismiss() {}

	@Override
	public final void onPositiveClick() {
		handler.installEmulator(biz);
	}
}
