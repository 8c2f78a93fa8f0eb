/*
 * Back click handler for the password screen that finishes without setResult, so the caller
 * receives RESULT_CANCELED, not 261.
 */
package com.welvavan.ui.chat;

import android.view.View;

/**
 * Closes the password screen, without a result.
 */
final class PwdBackClickListener implements View.OnClickListener {
    final ChatPwdActivity activity;

    PwdBackClickListener(ChatPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
