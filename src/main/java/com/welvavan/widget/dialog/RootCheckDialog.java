package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.io.File;

/**
 * Tells the user the tools need root and checks the device for it. The first check is
 * remembered, so callers show this only once. Without root the listener (if any) takes over with
 * the failure dialog; otherwise the outcome shows here.
 */
public class RootCheckDialog extends Dialog {
    private static final String PREFS = "root_check";
    private static final String KEY_CHECKED = "checked";
    /** Where the su binary of a rooted device lives. */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    private final RootCheckListener listener;
    private final TextView tipText;

    public RootCheckDialog(Activity activity, RootCheckListener listener) {
        super(activity);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_root);
        tipText = (TextView) findViewById(ViewIds.MyViewRootTip);
        tipText.setText("该工具需要Root权限，点击检测本机是否已Root。");
        View.OnClickListener clicks = new ButtonClickListener();
        findViewById(ViewIds.BtnRootRun).setOnClickListener(clicks);
        findViewById(ViewIds.BtnRootErrorClose).setOnClickListener(clicks);
    }

    /**
     * Whether the root check has run on this device before.
     */
    public static boolean hasChecked(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CHECKED, false);
    }

    static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the dialog and runs the check at once, without waiting for the button.
     */
    public void showDirectly() {
        show();
        check();
    }

    private void check() {
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_CHECKED, true).apply();
        if (isRooted()) {
            tipText.setText("已获取Root权限。");
        } else if (listener != null) {
            dismiss();
            listener.showRootDialog();
        } else {
            tipText.setText("未检测到Root权限。");
        }
    }

    private final class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.BtnRootRun) {
                check();
            } else {
                dismiss();
            }
        }
    }
}
