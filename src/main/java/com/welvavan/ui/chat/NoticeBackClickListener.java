/*
 * Back click handler for the notice editor that finishes the activity without calling setResult,
 * so the caller gets RESULT_CANCELED.
 */
package com.welvavan.ui.chat;

import android.view.View;

/**
 * Closes the notice editor, without a result.
 */
final class NoticeBackClickListener implements View.OnClickListener {
    final ChatNoticeEditActivity activity;

    NoticeBackClickListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
