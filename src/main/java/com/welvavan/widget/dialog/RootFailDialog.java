/*
 * Shows a titleless dialog reporting that no root was found, with two buttons sharing one click
 * handler: either button closes it, and only the run button repeats the check through
 * RootCheckDialog.isRooted and passes that boolean to the listener.
 */
package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * Says the device has no root and offers to check again; the listener hears the new outcome.
 */
public class RootFailDialog extends Dialog {
    private final RootResultListener listener;

    public RootFailDialog(Activity activity, RootResultListener listener) {
        super(activity);
        this.listener = listener;
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_noroot);
        ((TextView) findViewById(ViewIds.TvRootErrorTip)).setText("未检测到Root权限，请Root后重新检测。");
        View.OnClickListener clicks = new ButtonClickListener();
        findViewById(ViewIds.BtnRootRun).setOnClickListener(clicks);
        findViewById(ViewIds.BtnRootErrorClose).setOnClickListener(clicks);
    }

    private final class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is closed first for both buttons, so the listener always receives the new
            // result after this dialog is gone.
            dismiss();
            if (v.getId() == ViewIds.BtnRootRun) {
                listener.onRootResult(RootCheckDialog.isRooted());
            }
        }
    }
}
