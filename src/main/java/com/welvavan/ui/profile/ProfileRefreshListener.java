package com.welvavan.ui.profile;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

/**
 * Pull at the top of a profile reloads it.
 */
final class ProfileRefreshListener implements PullRefreshCallback {
    final ProfilexActivity activity;

    ProfileRefreshListener(ProfilexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.reloadProfile();
    }
}
