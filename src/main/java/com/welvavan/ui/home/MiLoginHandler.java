/*
 * Runs on the looper of the thread that created it and reads the Xiaomi account the activity
 * holds. On success it saves the uid, builds a login request of type 1 and hands the result to
 * LoginCallback.
 */
package com.welvavan.ui.home;

import android.os.Handler;
import android.os.Message;

import com.welvavan.AppNavigator;
import com.welvavan.http.login.LoginLoader;
import com.welvavan.utils.AccountStore;

/**
 * Outcome of the Xiaomi auto-login (HomeActivity.finishLoginProcess): 30000 signed in, so the app
 * logs in with that account; 40000 failed; 70000 a sign-in is already running.
 */
final class MiLoginHandler extends Handler {
    final HomeActivity activity;

    MiLoginHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than these three fall through the switch and are ignored.
        switch (msg.what) {
            case 30000:
                // The activity's account must already be set when 30000 arrives. The uid is saved
                // before the request runs, so it is kept even if the login then fails.
                AccountStore.getInstance().saveMiUid(activity.miAccountInfo.getUid());
                LoginLoader loader = new LoginLoader();
                loader.setUid(activity.miAccountInfo.getUid());
                loader.setSessionId(activity.miAccountInfo.getSessionId());
                // Type 1 tells LoginCallback to read the result as a LoginResponse rather than a
                // SessionInfo.
                loader.setRequestType(1);
                loader.setListener(new LoginCallback(activity));
                loader.execute();
                break;
            case 40000:
                AppNavigator.showErrorToast(activity, "登录失败");
                break;
            case 70000:
                AppNavigator.showToast(activity, "正在执行，不要重复操作");
                break;
        }
    }
}
