package com.welvavan.ui.bbs;

import android.view.View;

/**
 * Closes the activity's confirm dialog; the wish is not sent.
 */
final class PublishWishCancelListener implements View.OnClickListener {
    final PublishTopicWishActivity activity;

    PublishWishCancelListener(PublishTopicWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
