/*
 * Drives a two-step sign-up form. nextStep checks the mail address, the password length and its
 * confirmation, stores them in registerInfo, then swaps the account panel for the profile panel.
 * submitRegister checks the nickname, gender and birthday before calling retryRegister, which
 * builds a RegisterTask from registerInfo. The answer arrives in onTaskComplete or onTaskError. An
 * error code equal to ERR_QQ starts a QQ login instead of failing, and a task error brings back
 * the retry button.
 */
package com.welvavan.ui.loginAndRegister;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.welvavan.AppNavigator;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.task.login.RegisterTask;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.AccountStore;
import com.welvavan.utils.ConfigUtils;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registration in two steps: the account (a mail address) and its password, then the nickname,
 * gender and birthday. A registration that the server wants verified goes through a QQ
 * verification first. The new user is logged in and the screen ends with RESULT_OK.
 */
public class RegisterActivity extends HTBaseActivity {

    /**
     * Shared by both steps and by the retry and QQ paths: every submission reads this one object,
     * so values accepted in step one carry into later retries.
     */
    final RegisterInfo registerInfo = new RegisterInfo();
    /**
     * Year-month-day pattern, so a birthday prints as 1990-05-01; package-visible like
     * registerInfo.
     */
    final SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private EditText nickEdit;
    /**
     * Hidden when a submission starts and shown again only by onTaskError, so it is offered only
     * after a failed attempt.
     */
    private View retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_register);
        setHeaderTitle("注册");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        accountEdit = (EditText) findViewById(ViewIds.uin_edit_text);
        passwordEdit = (EditText) findViewById(ViewIds.pwd);
        confirmEdit = (EditText) findViewById(ViewIds.pwd_confirm);
        nickEdit = (EditText) findViewById(ViewIds.et_nickname);
        retryButton = findViewById(ViewIds.btn_retry);

        // Clicks on the page itself go to RegisterKeyboardListener. The policy text and the next,
        // submit, retry and birthday views each get their own listener bound to this activity.
        findViewById(ViewIds.login_page).setOnClickListener(new RegisterKeyboardListener(this));
        findViewById(ViewIds.btn_next).setOnClickListener(new RegisterNextListener(this));
        findViewById(ViewIds.tv_policy).setOnClickListener(new RegisterHelpListener(this));
        findViewById(ViewIds.tv_submit).setOnClickListener(new RegisterSubmitListener(this));
        retryButton.setOnClickListener(new RegisterRetryListener(this));
        findViewById(ViewIds.profile_birthday_layout).setOnClickListener(new BirthdayPickListener(this));

        // Gender values are 1 for 女 and 2 for 男, so 0 in registerInfo still means not chosen.
        List<DialogItem> genders = new ArrayList<DialogItem>();
        genders.add(new DialogItem("女", 1));
        genders.add(new DialogItem("男", 2));
        // The same menu instance is handed to its select listener, with the gender text and avatar
        // views, and is opened by the sex row below.
        CloudDownloadMenu genderMenu = new CloudDownloadMenu(this, "选择性别", genders);
        genderMenu.setOnItemSelectListener(new GenderSelectListener(this, (TextView) findViewById(ViewIds.profile_sex_desc),
                (ImageView) findViewById(ViewIds.avatar), genderMenu));
        findViewById(ViewIds.profile_sex_layout).setOnClickListener(new ShowGenderDialogListener(this, genderMenu));
    }

    /**
     * Takes the account and password of the first step and shows the second.
     */
    void nextStep() {
        // Only the account is trimmed; the password is compared exactly as typed, so a trailing
        // space counts as a character.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure, so "abc" with a 5-character password
        // reports only the mail error.
        if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            AppNavigator.showErrorToast(this, "请输入正确的邮箱");
        } else if (password.length() < 6) {
            AppNavigator.showErrorToast(this, "密码不能少于6位");
        } else if (!password.equals(confirmEdit.getText().toString())) {
            AppNavigator.showErrorToast(this, "两次输入的密码不一致");
        } else {
            // Values are stored, and the panels switched, only after all three checks pass, so
            // step two never shows with an invalid account.
            registerInfo.setAccount(account);
            registerInfo.setPassword(password);
            findViewById(ViewIds.rl_account).setVisibility(View.GONE);
            findViewById(ViewIds.rl_sex_age).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the nickname (2 to 8 characters), and registers once gender and birthday are chosen.
     */
    void submitRegister() {
        String nick = nickEdit.getText().toString().trim();
        // The trimmed length must be 2 to 8 inclusive: "a" and a 9-character name are refused,
        // while " ab " passes as "ab".
        if (nick.length() < 2 || nick.length() > 8) {
            AppNavigator.showErrorToast(this, "昵称需要2到8个字符");
        } else if (registerInfo.getGender() == 0) {
            AppNavigator.showErrorToast(this, "请选择性别");
        } else if (registerInfo.getBirthday() == 0) {
            AppNavigator.showErrorToast(this, "请选择生日");
        } else {
            registerInfo.setNick(nick);
            // The nickname is stored before the request so that a retry or a QQ round sends it
            // again.
            retryRegister();
        }
    }

    /**
     * Sends what registerInfo holds, with the QQ credentials once a verification gave them.
     */
    void retryRegister() {
        // Stays hidden for the length of the request; onTaskError shows it again.
        retryButton.setVisibility(View.GONE);
        // Each attempt builds a new task rather than reusing an earlier one, and fills it from the
        // current registerInfo.
        RegisterTask task = new RegisterTask();
        task.setAccount(registerInfo.getAccount());
        task.setPassword(registerInfo.getPassword());
        task.setNick(registerInfo.getNick());
        task.setGender(registerInfo.getGender());
        task.setBirthday(registerInfo.getBirthday());
        // Before any QQ verification these are RegisterInfo's initial values.
        task.setQqToken(registerInfo.getOpenId(), registerInfo.getAccessToken());
        task.setListener(this);
        task.execute();
    }

    @Override
    public void onTaskError(TaskEvent event) {
        super.onTaskError(event);
        // Only task errors show the retry button; a completed task with a failure status leaves it
        // hidden.
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        // Status 1 is success. The returned session becomes the current one, the mail and password
        // are saved through AccountStore, and the login and profile broadcasts go out before the
        // screen closes.
        if (event.getStatus() == 1) {
            UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
            AccountStore.getInstance().saveAccount(registerInfo.getAccount(), registerInfo.getPassword());
            ReceiverRegistry.sendLoginBroadcast();
            ReceiverRegistry.sendProfileBroadcast();
            AppNavigator.showSuccessToast(this, "注册成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (event.getErrorCode() == LoginActivity.LoginErrCode.ERR_QQ.Value()) {
            // The result comes back to RegisterQqResultListener, which registers again.
            setLoading(true);
            // The QQ app id is read through ConfigUtils under the key QQ_App_Id, and the "all"
            // scope is passed to the Tencent login. The loading state set just before stays on
            // while QQ runs.
            Tencent.createInstance(ConfigUtils.getMetaValue("QQ_App_Id"), getApplicationContext())
                    .login(this, "all", new RegisterQqResultListener(this));
        } else {
            // Any other failure is only reported. The retry button stays hidden, so the user edits
            // the form and submits again.
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
