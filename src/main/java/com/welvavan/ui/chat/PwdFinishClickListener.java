/*
 * Confirm handler that checks the two password fields and returns the password to the caller only
 * when they match.
 */
package com.welvavan.ui.chat;

import android.content.Intent;
import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Returns the password with result 261 under "password", once both fields hold the same text.
 */
final class PwdFinishClickListener implements View.OnClickListener {
    final ChatPwdActivity activity;

    PwdFinishClickListener(ChatPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The text is not trimmed, so a single space passes the empty check.
        String pwd = activity.pwdInput.getText().toString();
        if (pwd.length() == 0) {
            AppNavigator.showToast(activity, "请输入密码");
            return;
        }
        if (!pwd.equals(activity.pwdConfirm.getText().toString())) {
            AppNavigator.showToast(activity, "两次输入的密码不一致");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("password", pwd);
        // Result code 261 marks a set password, and backing out sends none.
        activity.setResult(261, intent);
        activity.finish();
    }
}
