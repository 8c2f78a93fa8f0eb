package com.welvavan.ui.bbs;

import android.os.Handler;
import android.os.Message;

final class AuditCommentHandler extends Handler {
    final AuditCommentLayout layout;

    AuditCommentHandler(AuditCommentLayout audit_comment_layout) {
        layout = audit_comment_layout;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message what 1 refreshes the comments; any other value is ignored.
        switch (message.what) {
            case 1:
                layout.refreshComments();
                break;
            default:
                break;
        }
    }
}
