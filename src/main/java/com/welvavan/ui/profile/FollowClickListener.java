package com.welvavan.ui.profile;

import android.view.View;

import com.welvavan.R;

/**
 * The follow button of another user's profile. Unfollowing asks first; following starts at once.
 * The state and label switch before the request, which the activity reverts if it fails, and the
 * button stays disabled until the answer.
 */
final class FollowClickListener implements View.OnClickListener {
    final ProfilexActivity activity;

    FollowClickListener(ProfilexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isFollowing) {
            activity.showUnfollowDialog();
            return;
        }
        activity.followLayout.setClickable(false);
        activity.isFollowing = true;
        activity.followText.setText(R.string.unfollow);
        activity.userRequest.execute();
    }
}
