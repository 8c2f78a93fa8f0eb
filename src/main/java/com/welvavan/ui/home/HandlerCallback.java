package com.welvavan.ui.home;

import android.os.Handler;
import android.os.Message;

import com.welvavan.AppNavigator;
import com.welvavan.utils.AccountStore;

/**
 * Outcome of a Xiaomi sign-in started from the "me" tab (MeFragment.finishLoginProcess): 30000
 * signed in, so the app logs in with that account (request type 1); 40000 failed; 70000 a sign-in
 * is already running.
 */
final class HandlerCallback extends Handler {
    final MeFragment fragment;

    HandlerCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 30000:
                AccountStore.getInstance().saveMiUid(fragment.accountInfo.getUid());
                fragment.loader.setUid(fragment.accountInfo.getUid());
                fragment.loader.setSessionId(fragment.accountInfo.getSessionId());
                fragment.loader.execute();
                break;
            case 40000:
                AppNavigator.showErrorToast(fragment.getActivity(), "登录失败");
                break;
            case 70000:
                AppNavigator.showToast(fragment.getActivity(), "正在执行，不要重复操作");
                break;
        }
    }
}
