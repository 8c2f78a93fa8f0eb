/*
 * Click handler on the registration screen that hides the soft keyboard through
 * KeyboardUtils.hideSoftInput and does nothing else.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.framework.base.utils.KeyboardUtils;

final class RegisterKeyboardListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterKeyboardListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
