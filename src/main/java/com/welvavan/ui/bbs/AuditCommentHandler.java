package com.welvavan.ui.bbs;

import android.os.Handler;
import android.os.Message;

final class AuditCommentHandler extends Handler {
    final AuditTopicLayout layout;

    AuditCommentHandler(AuditTopicLayout audit_comment_layout) {
        layout = audit_comment_layout;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message what 1 ends the toast shown before it; any other value is ignored.
        switch (message.what) {
            case 1:
                layout.cancelToast();
                break;
            default:
                break;
        }
    }
}
