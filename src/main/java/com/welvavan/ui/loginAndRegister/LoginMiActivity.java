package com.welvavan.ui.loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.LoginResponse;
import com.welvavan.data.UserManager;
import com.welvavan.http.account.LoginSaver;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.login.LoginLoader;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Login of the Xiaomi build: signs in with the Xiaomi account, then logs in the user bound to it,
 * or registers one for an unbound account. The app's own account login stays one tap away. A
 * login ends the screen with RESULT_OK.
 */
public class LoginMiActivity extends HTBaseActivity implements OnLoginProcessListener {

    LoginMiActivity self;
    MiAccountInfo accountInfo;
    LoginLoader loginTask = new LoginLoader();
    private Handler handler = new MiLoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login_mi);
        self = this;
        setHeaderTitle("登录");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        loginTask.setListener(this);
        View.OnClickListener clickListener = new MiLoginClickListener(this);
        findViewById(ViewIds.rly_login).setOnClickListener(clickListener);
        findViewById(ViewIds.rly_login_floor).setOnClickListener(clickListener);
        findViewById(ViewIds.tv_close).setOnClickListener(clickListener);
    }

    void loginByMi() {
        setLoading(true);
        MiCommplatform.getInstance().miLogin(this, this);
    }

    /**
     * Code 0 keeps the account before the handler reads it; -18006 is a login still running.
     * Every result goes to the handler as a message.
     */
    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        if (code == 0) {
            this.accountInfo = accountInfo;
            handler.sendEmptyMessage(30000);
        } else if (code == -18006) {
            handler.sendEmptyMessage(70000);
        } else {
            handler.sendEmptyMessage(40000);
        }
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        LoginResponse response = (LoginResponse) event.getData();
        if (event.getStatus() != 1) {
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        } else if (response.getCode() == 200 && response.isBound() && response.getSessionInfo() != null) {
            UserManager.getInstance().setSessionInfo(response.getSessionInfo());
            ReceiverRegistry.sendLoginBroadcast();
            ReceiverRegistry.sendProfileBroadcast();
            LoginSaver loginSaver = new LoginSaver();
            loginSaver.setUserInfo(UserManager.getInstance().getUserInfo());
            loginSaver.save();
            AppNavigator.showSuccessToast(this, "登录成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (response.getCode() == 200 && !response.isBound()) {
            AppNavigator.openRegisterByMi(this, accountInfo.getUid(), accountInfo.getNikename(), 21);
        } else {
            AppNavigator.showToast(this, "验证失效，请重新登陆");
        }
    }

    /**
     * A registration of the Xiaomi account logs the new user in, which ends the login too.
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
