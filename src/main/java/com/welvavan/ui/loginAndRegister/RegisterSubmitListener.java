/*
 * Click handler that submits registration by calling RegisterActivity.submitRegister.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitRegister();
    }
}
