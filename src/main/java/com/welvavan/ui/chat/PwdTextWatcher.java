/*
 * Watcher on the first password field that clears the confirmation field after every change, so
 * the user must type it again.
 */
package com.welvavan.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed password makes the confirmation stale, so the confirmation field is emptied.
 */
final class PwdTextWatcher implements TextWatcher {
    final ChatPwdActivity activity;

    PwdTextWatcher(ChatPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The length check skips setText when the confirmation is already empty and there is
        // nothing to clear.
        if (activity.pwdConfirm.length() > 0) {
            activity.pwdConfirm.setText("");
        }
    }
}
