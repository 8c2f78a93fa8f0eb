/*
 * Click handler shared by three Mi login views and dispatched by view id. rly_login starts
 * loginByMi, rly_login_floor closes this screen and opens the direct login screen, and tv_close
 * only closes it.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;

final class MiLoginClickListener implements View.OnClickListener {
    final LoginMiActivity activity;

    MiLoginClickListener(LoginMiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.rly_login) {
            activity.loginByMi();
        } else if (id == ViewIds.rly_login_floor) {
            activity.self.finish();
            AppNavigator.openLoginDirect(activity.self);
        } else if (id == ViewIds.tv_close) {
            activity.self.finish();
        }
    }
}
