/*
 * Click handler on the room update screen that only delegates to AppNavigator.openChatPwd,
 * starting from this activity.
 */
package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the password screen.
 */
final class PasswordClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    PasswordClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openChatPwd(activity);
    }
}
