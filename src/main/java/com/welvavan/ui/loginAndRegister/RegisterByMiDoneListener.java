/*
 * Click handler that calls RegisterByMiActivity.finishRegister, leaving all completion work to the
 * activity.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

final class RegisterByMiDoneListener implements View.OnClickListener {
    final RegisterByMiActivity activity;

    RegisterByMiDoneListener(RegisterByMiActivity registerByMiActivity) {
        this.activity = registerByMiActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishRegister();
    }
}
