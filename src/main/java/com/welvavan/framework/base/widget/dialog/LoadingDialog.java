package com.welvavan.framework.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.framework.LayoutIds;
import com.welvavan.framework.ViewIds;

/**
 * Modal wait dialog showing a line of text. The back key cancels it.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.layout_progress_dialog);
        setCanceledOnTouchOutside(false);
        messageText = (TextView) findViewById(ViewIds.message);
    }

    /**
     * Shows the dialog with the given text.
     *
     * @param context the screen the dialog belongs to
     * @param msg the text to show
     */
    public void show(Context context, String msg) {
        messageText.setText(msg);
        show();
    }
}
