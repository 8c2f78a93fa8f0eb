/*
 * Click handler that calls RegisterActivity.retryRegister, the same method
 * RegisterQqResultListener calls after QQ authorization.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

final class RegisterRetryListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterRetryListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.retryRegister();
    }
}
