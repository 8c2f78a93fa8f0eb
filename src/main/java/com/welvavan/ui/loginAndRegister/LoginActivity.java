package com.welvavan.ui.loginAndRegister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.welvavan.AppNavigator;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.widget.dialog.DialogActionListener;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.task.login.LoginTask;
import com.welvavan.task.login.QqBindTask;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.AccountStore;
import com.welvavan.utils.ConfigUtils;
import com.welvavan.utils.ErrorMessageUtil;

/**
 * Login with account and password. A login that the server refuses for want of a QQ
 * verification offers one; after it the account is bound to that QQ account or logged in again
 * with it. A login, also one made by registering from here, ends the screen with RESULT_OK.
 */
public class LoginActivity extends HTBaseActivity {

    /**
     * Refusal codes of a login that a QQ verification settles.
     */
    enum LoginErrCode {
        ERR_OLDCLIENT(110), ERR_OPENID(111), ERR_QQ(112), ERR_NOTBIND(113);

        private final int value;

        LoginErrCode(int value) {
            this.value = value;
        }

        int Value() {
            return value;
        }

        /**
         * The code of this value, or null for a refusal that no QQ verification settles.
         */
        static LoginErrCode of(int value) {
            for (LoginErrCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return null;
        }
    }

    LoginActivity self;
    EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login);
        self = this;
        setHeaderTitle("登录");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        accountEdit = (EditText) findViewById(ViewIds.uin_edit_text);
        accountEdit.setText(AccountStore.getInstance().getAccountName());
        passwordEdit = (EditText) findViewById(ViewIds.pwd);
        findViewById(ViewIds.tv_login).setOnClickListener(new LoginClickListener(this));
        findViewById(ViewIds.tv_register).setOnClickListener(new QqLoginOpenListener(this));
        findViewById(ViewIds.tv_forgot_password).setOnClickListener(new LoginCloseListener(this));
    }

    private String account() {
        return accountEdit.getText().toString().trim();
    }

    /**
     * Logs in with the typed account and password, and with the QQ credentials kept for the
     * account when it was verified.
     */
    void login() {
        if (!checkInput()) {
            return;
        }
        LoginTask task = new LoginTask();
        task.setAccount(account());
        task.setPassword(passwordEdit.getText().toString());
        task.setQqToken(AccountStore.getInstance().getOpenId(account()), AccountStore.getInstance().getAccessToken(account()));
        task.setListener(this);
        task.execute();
    }

    /**
     * Binds the QQ account kept for the typed account to it, which logs in too.
     */
    void bindAccount() {
        if (!checkInput()) {
            return;
        }
        QqBindTask task = new QqBindTask();
        task.setAccount(account(), passwordEdit.getText().toString());
        task.setQqToken(AccountStore.getInstance().getOpenId(account()), AccountStore.getInstance().getAccessToken(account()));
        task.setListener(this);
        task.execute();
    }

    /**
     * Starts the QQ verification that the refusal errorCode asked for; its result goes on to
     * bindAccount or login.
     */
    void retryLogin(int errorCode) {
        setLoading(true);
        Tencent.createInstance(ConfigUtils.getMetaValue("QQ_App_Id"), getApplicationContext())
                .login(this, "all", new LoginResultListener(this, errorCode));
    }

    private boolean checkInput() {
        if (account().length() == 0) {
            AppNavigator.showErrorToast(this, "请输入账号");
            return false;
        }
        if (passwordEdit.getText().length() == 0) {
            AppNavigator.showErrorToast(this, "请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        if (event.getStatus() == 1) {
            // The session is stored before the broadcasts, so that receivers see the user.
            UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
            AccountStore.getInstance().saveAccount(account(), passwordEdit.getText().toString());
            ReceiverRegistry.sendLoginBroadcast();
            ReceiverRegistry.sendProfileBroadcast();
            AppNavigator.showSuccessToast(this, "登录成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (LoginErrCode.of(event.getErrorCode()) != null) {
            showVerifyDialog(ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()),
                    new LoginRetryListener(this, event.getErrorCode()));
        } else {
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }

    /**
     * Asks whether to verify with QQ; the confirm button closes the dialog and runs action.
     */
    private void showVerifyDialog(String msg, final DialogActionListener action) {
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_dialog_two, null);
        ((TextView) view.findViewById(ViewIds.tv_msg)).setText(msg + "\n是否进行QQ验证?");
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new LoginVerifyCancelListener(this, dialog));
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new LoginVerifyConfirmListener(this, dialog, action));
    }

    /**
     * A registration started here logs the new user in, which ends the login too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
