package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvavan.data.UserManager;
import com.welvavan.resources.ViewIds;

/**
 * Login or logout: a login shows the user's block and loads the profile; a logout drops the
 * profile and shows the login panel.
 */
final class FirstReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    FirstReceiver(MeFragment fragment, byte ignore) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The header exists only once onCreateView has run; loadProfile needs it too.
        if (fragment.headerLayout == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            fragment.headerLayout.findViewById(ViewIds.rl_unlogin).setVisibility(View.GONE);
            fragment.headerLayout.findViewById(ViewIds.info).setVisibility(View.VISIBLE);
            fragment.loadProfile();
        } else {
            fragment.userId = 0;
            fragment.profileInfo = null;
            fragment.headerLayout.showUnloginState();
        }
    }
}
