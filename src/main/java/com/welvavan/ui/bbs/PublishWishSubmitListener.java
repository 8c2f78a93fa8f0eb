/*
 * Click handler that forwards any click on its view straight to the wish activity's submit method.
 */
package com.welvavan.ui.bbs;

import android.view.View;

final class PublishWishSubmitListener implements View.OnClickListener {
    final PublishTopicWishActivity activity;

    PublishWishSubmitListener(PublishTopicWishActivity publishtopicwishactivity) {
        activity = publishtopicwishactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
