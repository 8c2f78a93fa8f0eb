package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * Title, message and up to three buttons. The callback hears the left (negative) and right
 * (positive) buttons and the dismissal; a null text hides its part.
 */
public class ConfirmDialog2 extends Dialog {
    private static boolean shown = false;

    private final DialogCallback callback;
    private Handler handler;
    private String title;
    private String message;
    private String negative = "取消";
    private String middle;
    private String positive = "确定";

    public ConfirmDialog2(Activity activity, DialogCallback callback) {
        super(activity);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.include_dialog);
        View.OnClickListener clicks = new ButtonClickListener();
        findViewById(ViewIds.tv_cancel).setOnClickListener(clicks);
        findViewById(ViewIds.tv_mid).setOnClickListener(clicks);
        findViewById(ViewIds.tv_confirm).setOnClickListener(clicks);
        setOnDismissListener(new DismissListener());
    }

    /**
     * Shows the dialog at once; when it goes away the handler gets message 0.
     */
    public ConfirmDialog2(Activity activity, DialogCallback callback, Handler handler) {
        this(activity, callback);
        this.handler = handler;
        show();
    }

    /**
     * Records that a confirm dialog has been shown in this run.
     */
    public static void markShown() {
        shown = true;
    }

    public void setTitleAndMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Button texts from left to right; null hides that button.
     */
    public void setButtons(String negative, String middle, String positive) {
        this.negative = negative;
        this.middle = middle;
        this.positive = positive;
    }

    /**
     * Puts the texts set so far into the dialog.
     */
    public void initLayout() {
        bind(ViewIds.tv_title, title);
        bind(ViewIds.tv_content, message);
        bind(ViewIds.tv_cancel, negative);
        bind(ViewIds.tv_mid, middle);
        bind(ViewIds.tv_confirm, positive);
    }

    private void bind(int id, String text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        initLayout();
        super.show();
    }

    public void showDialog(String title, String message) {
        setTitleAndMessage(title, message);
        show();
    }

    private final class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (callback != null && id == ViewIds.tv_cancel) {
                callback.onNegativeClick();
            } else if (callback != null && id == ViewIds.tv_confirm) {
                callback.onPositiveClick();
            }
            dismiss();
        }
    }

    private final class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (callback != null) {
                callback.onDismiss();
            }
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
