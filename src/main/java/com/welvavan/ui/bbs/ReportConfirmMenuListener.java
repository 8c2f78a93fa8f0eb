package com.welvavan.ui.bbs;

import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

/**
 * Reports the pending topic shown in the review panel (type 2) for the picked reason, 201 to 204
 * for AD, EROTIC, NULLED and INSULT, then closes the reason menu.
 */
final class ReportConfirmMenuListener implements OnItemSelectListener
{
    final AuditTopicLayout layout;
    final long postId;

    ReportConfirmMenuListener(AuditTopicLayout layout, long postId)
    {
        this.layout = layout;
        this.postId = postId;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem)
    {
        layout.reportSubmitter.setType(2L);
        layout.reportSubmitter.setTargetId(postId);
        layout.reportSubmitter.setReason(201L + ((UtilsMenu.COMPLAINT_VALUE) dialogitem.getValue()).ordinal());
        layout.reportSubmitter.execute();
        layout.reportConfirmMenu.dismiss();
    }
}
