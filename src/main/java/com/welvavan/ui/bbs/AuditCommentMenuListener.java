package com.welvavan.ui.bbs;

import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class AuditCommentMenuListener implements OnItemSelectListener {
    final AuditCommentLayout layout;

    AuditCommentMenuListener(AuditCommentLayout audit_comment_layout) {
        layout = audit_comment_layout;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        // Only copy and report are handled, and report passes 0 with the current comment. The menu
        // closes for every value.
        UtilsMenu.MENU_VALUE menu_value = (UtilsMenu.MENU_VALUE) dialogitem.getValue();
        switch (menu_value) {
            case COPY_TEXT:
                layout.copyCommentText(true);
                break;
            case REPORT_COMMENT:
                layout.showComplaintMenu(0L, layout.currentComment);
                break;
            default:
                break;
        }
        layout.menuDialog.dismiss();
    }
}
