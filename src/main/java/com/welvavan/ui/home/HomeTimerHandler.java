package com.welvavan.ui.home;

import android.os.Handler;
import android.os.Message;

import com.welvavan.data.UserManager;

/**
 * Home screen timer. Message 1 (2 s after start) does the start-up work: push, auto-login, forum
 * news, version check, message counts, disclaimer and shortcut. Message 2 fetches forum news and
 * counts again and comes back every SERVICE_INTERVAL.
 */
final class HomeTimerHandler extends Handler {
    final HomeActivity activity;

    HomeTimerHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                HomeActivity.registerPush(activity);
                HomeActivity.autoLogin(activity);
                HomeActivity.requestHomeInfo(activity);
                activity.checkVersion();
                // Counts need a session; an auto-login asks for them once it succeeds.
                if (UserManager.getInstance().isLoggedIn()) {
                    activity.requestMsgCounts();
                }
                activity.showReliefDialog();
                activity.goToAppStart();
                break;
            case 2:
                HomeActivity.requestHomeInfo(activity);
                if (UserManager.getInstance().isLoggedIn()) {
                    activity.requestMsgCounts();
                }
                sendMessageDelayed(obtainMessage(2), HomeActivity.SERVICE_INTERVAL);
                break;
        }
    }
}
