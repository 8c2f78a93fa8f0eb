package com.welvavan.ui.profile;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.R;

/**
 * Confirm button of the unfollow dialog: closes it and sends the unfollow, switching state and
 * label first as FollowClickListener does.
 */
final class UnfollowConfirmListener implements View.OnClickListener {
    final ProfilexActivity activity;
    final AlertDialog dialog;

    UnfollowConfirmListener(ProfilexActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.followLayout.setClickable(false);
        activity.isFollowing = false;
        activity.followText.setText(R.string.follow);
        activity.userRequest.execute();
    }
}
