/*
 * Click handler that advances registration by calling RegisterActivity.nextStep.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

final class RegisterNextListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterNextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.nextStep();
    }
}
