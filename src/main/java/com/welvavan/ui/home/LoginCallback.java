package com.welvavan.ui.home;

import com.welvavan.HTApplication;
import com.welvavan.data.LoginResponse;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.service.ReceiverRegistry;

/**
 * Result of the home screen's auto-login: type 0 is the saved account (a SessionInfo), type 1 the
 * Xiaomi account (a LoginResponse). A session found is stored and announced, the device is bound
 * to the user and the message counts are fetched.
 */
final class LoginCallback implements TaskListener {
    final HomeActivity activity;

    LoginCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        Logger.error(activity, "auto login failed: %s", event.getErrorMessage());
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        if (event.getStatus() != 1) {
            Logger.info(activity, "auto login refused: %d %s", event.getErrorCode(), event.getErrorMessage());
            return;
        }
        SessionInfo session;
        if (event.getRequestType() == 1) {
            // A Xiaomi account that no user is bound to stays logged out.
            LoginResponse response = (LoginResponse) event.getData();
            session = response.getCode() == 200 && response.isBound() ? response.getSessionInfo() : null;
        } else {
            session = (SessionInfo) event.getData();
        }
        if (session == null) {
            return;
        }
        UserManager.getInstance().setSessionInfo(session);
        ReceiverRegistry.sendLoginBroadcast();
        HTApplication.bindDeviceUser();
        activity.requestMsgCounts();
    }
}
