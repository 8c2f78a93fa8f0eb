/*
 * Text watcher for the room name field that toggles the title bar's right-hand action after each
 * edit.
 */
package com.welvavan.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvavan.R;

/**
 * The title's action works only while the room has a name.
 */
final class NameTextWatcher implements TextWatcher {
    final ChatUpdateActivity activity;

    NameTextWatcher(ChatUpdateActivity activity) {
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
        // Trimming makes a name of only spaces count as empty: "  " disables the action, while " a
        // " enables it.
        activity.findViewById(R.id.chat_right).setEnabled(s.toString().trim().length() > 0);
    }
}
