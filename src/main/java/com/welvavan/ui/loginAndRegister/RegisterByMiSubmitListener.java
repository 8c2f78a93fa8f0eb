/*
 * Click handler that delegates to RegisterByMiActivity.submit; it holds no state besides the
 * activity.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

final class RegisterByMiSubmitListener implements View.OnClickListener {
    final RegisterByMiActivity activity;

    RegisterByMiSubmitListener(RegisterByMiActivity registerByMiActivity) {
        this.activity = registerByMiActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submit();
    }
}
