/*
 * Click handler on the Mi registration screen that only hides the soft keyboard, through
 * KeyboardUtils.hideSoftInput with the activity.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.framework.base.utils.KeyboardUtils;

final class RegisterByMiHelpListener implements View.OnClickListener {
    final RegisterByMiActivity activity;

    RegisterByMiHelpListener(RegisterByMiActivity registerByMiActivity) {
        this.activity = registerByMiActivity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideSoftInput(this.activity);
    }
}
