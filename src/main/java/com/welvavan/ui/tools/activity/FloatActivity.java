package com.welvavan.ui.tools.activity;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 悬浮窗口Activity基类
 */
public class FloatActivity extends Activity {

    /**
     * 窗口来源标识
     */
    enum FromWhich {
        SelfActivity, // 来自应用内Activity
        FloatActivity   // 来自悬浮窗
    }

    /**
     * Shared by every subclass, so whichever screen was marked last decides how any of them
     * closes.
     */
    private static FromWhich sourceType = FromWhich.SelfActivity;

    protected static void markSelfActivity() {
        sourceType = FromWhich.SelfActivity;
    }

    protected static void markFloatActivity() {
        sourceType = FromWhich.FloatActivity;
    }

    protected final void closeActivity() {
        finish();
        // The return to the float window happens only when the last mark was FloatActivity.
        if (sourceType == FromWhich.FloatActivity) {
            com.welvavan.ui.base.FloatWindowHelper.prepareReturn();
            com.welvavan.ui.base.FloatWindowHelper.returnToFloat();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = false;

        // Back always goes through closeActivity, so it takes the same return path as the close
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            retval = true;
        } else {
            retval = super.onKeyDown(keyCode, event);
        }

        return retval;
    }
}
