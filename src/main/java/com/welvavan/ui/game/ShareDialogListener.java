/*
 * Dialog callback whose positive button shares the game through GameActions.share with its id,
 * description, logo, title and share URL, passing true for both trailing flags; the negative
 * button and dismissal do nothing.
 */
package com.welvavan.ui.game;

import android.app.Activity;

import com.welvavan.module.GameInfo;
import com.welvavan.utils.GameActions;
import com.welvavan.widget.dialog.DialogCallback;

public final class ShareDialogListener implements DialogCallback {
	private Activity activity;
    private GameInfo info;
    
    public ShareDialogListener(Activity activity, GameInfo info) {
    	this.activity = activity;
    	this.info = info;
    }
    
    @Override
    public final void onNegativeClick() {}

    @Override
    public final void onDismiss() {}

    @Override
    public final void onPositiveClick() {
    	GameActions.share(activity, info.appid, info.appdesc, 
    			info.applogo, info.getAppTitle(), info.shareurl, true, true);
    }

}
