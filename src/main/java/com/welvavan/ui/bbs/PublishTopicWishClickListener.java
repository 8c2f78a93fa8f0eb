/*
 * Routes clicks in the wish screen by view ID: the close icon finishes the host activity and the
 * send button starts sending the wish.
 */
package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class PublishTopicWishClickListener implements View.OnClickListener {
    final PublishTopicWishActivity activity;

    PublishTopicWishClickListener(PublishTopicWishActivity publishtopicwishactivity) {
        activity = publishtopicwishactivity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.iv_close) {
            // Finishes hostActivity rather than the wish activity object itself.
            activity.hostActivity.finish();
        } else if (id == ViewIds.btn_sendwish) {
            activity.sendWish();
        } else {
            // The title has no click action.
            int title_Text = ViewIds.title_Text;
        }
    }
}
