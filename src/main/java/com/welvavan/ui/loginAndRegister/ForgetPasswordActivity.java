/*
 * Reads the typed account, checks that it is not blank, and starts a password reset task with this
 * activity as listener. The task's completion returns to onTaskComplete, which closes the screen
 * on status 1 or otherwise shows an error toast.
 */
package com.welvavan.ui.loginAndRegister;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welvavan.AppNavigator;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.task.login.PasswordResetTask;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;

/**
 * Forgotten password: the server mails a password reset to the mailbox of the account typed.
 */
public class ForgetPasswordActivity extends HTBaseActivity {

    private EditText accountEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_forget_password);
        setHeaderTitle("找回密码");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        accountEdit = (EditText) findViewById(ViewIds.uin_edit_text);
        findViewById(ViewIds.tv_submit).setOnClickListener(new ForgetPasswordSubmitListener(this));
    }

    void submit() {
        // Trimmed, so a field holding only spaces counts as empty, and a padded account is sent
        // without its spaces.
        String account = accountEdit.getText().toString().trim();
        if (account.length() == 0) {
            AppNavigator.showErrorToast(this, "请输入账号");
            return;
        }
        PasswordResetTask task = new PasswordResetTask();
        task.setAccount(account);
        task.setListener(this);
        task.execute();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        // Only status 1 counts as success; any other status shows an error and leaves the screen
        // open so the user can try again.
        if (event.getStatus() == 1) {
            AppNavigator.showSuccessToast(this, "重置密码的邮件已发到账号的邮箱");
            finish();
        } else {
            // The toast text is built from the event's error code together with the server's
            // message.
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
