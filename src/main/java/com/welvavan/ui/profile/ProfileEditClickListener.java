package com.welvavan.ui.profile;

import android.view.View;

/**
 * Clicks of the profile edit screen: each view's id picks what is edited.
 */
final class ProfileEditClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view.getId());
    }
}
