package com.welvavan.widget.dialog;

import android.app.Activity;

/**
 * Asks whether to share; shown as soon as it is made. The callback's positive click shares.
 */
public class ShareDialog extends ConfirmDialog2 {

    public ShareDialog(Activity activity, DialogCallback callback) {
        super(activity, callback);
        setTitleAndMessage("分享", "分享给好友?");
        setButtons("取消", null, "分享");
        show();
    }
}
