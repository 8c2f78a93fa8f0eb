/*
 * Text watcher on the notice body that rewrites the activity's hint after every edit.
 */
package com.welvavan.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the hint telling how much of the 400 characters is left.
 */
final class NoticeTextWatcher implements TextWatcher {
    final ChatNoticeEditActivity activity;

    NoticeTextWatcher(ChatNoticeEditActivity activity) {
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
        // The count is 400 minus the current length with no lower bound, so 410 characters shows
        // -10; input is not stopped here.
        activity.hintText.setText("还可以输入" + (400 - s.length()) + "个字符");
    }
}
