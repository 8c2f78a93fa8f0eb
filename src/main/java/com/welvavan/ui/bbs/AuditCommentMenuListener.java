package com.welvavan.ui.bbs;

import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class AuditCommentMenuListener implements OnItemSelectListener {
    final AuditTopicLayout layout;

    AuditCommentMenuListener(AuditTopicLayout audit_comment_layout) {
        layout = audit_comment_layout;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        // Only copy and report are handled; report goes to the topic on screen. The menu closes
        // for every value.
        UtilsMenu.MENU_VALUE menu_value = (UtilsMenu.MENU_VALUE) dialogitem.getValue();
        switch (menu_value) {
            case COPY_TEXT:
                AuditTopicLayout.copyContent(layout);
                break;
            case REPORT_COMMENT:
                AuditTopicLayout.showReportMenu(layout, layout.postId);
                break;
            default:
                break;
        }
        layout.reportMenu.dismiss();
    }
}
