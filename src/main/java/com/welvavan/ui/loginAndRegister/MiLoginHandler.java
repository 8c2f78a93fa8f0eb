/*
 * Handles messages for LoginMiActivity by their what code. 30000 clears loading, saves the account
 * uid, copies uid and session id from accountInfo into loginTask and executes it. 40000 clears
 * loading and shows an error toast. 70000 only shows a toast and leaves loading as is, and any
 * other code just clears loading.
 */
package com.welvavan.ui.loginAndRegister;

import android.os.Handler;
import android.os.Message;

import com.welvavan.AppNavigator;
import com.welvavan.utils.AccountStore;

final class MiLoginHandler extends Handler {
    final LoginMiActivity activity;

    MiLoginHandler(LoginMiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                this.activity.setLoading(false);
                break;
            case 30000:
                this.activity.setLoading(false);
                AccountStore.getInstance().saveMiUid(this.activity.accountInfo.getUid());
                // Both setters run before execute() so the task starts with the uid and session id
                // from the current accountInfo.
                this.activity.loginTask.setUid(this.activity.accountInfo.getUid());
                this.activity.loginTask.setSessionId(this.activity.accountInfo.getSessionId());
                this.activity.loginTask.execute();
                break;
            case 40000:
                activity.setLoading(false);
                AppNavigator.showErrorToast(this.activity, "登录失败");
                break;
            case 70000:
                AppNavigator.showToast(this.activity, "正在执行，不要重复操作");
                break;
        }
    }
}
