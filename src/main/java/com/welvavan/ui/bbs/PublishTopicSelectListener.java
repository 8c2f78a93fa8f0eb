/*
 * Handles a pick from the tag menu in the topic editor: the item's value becomes the selected tag
 * ID and its text is shown in the tag field before the menu closes.
 */
package com.welvavan.ui.bbs;

import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class PublishTopicSelectListener implements OnItemSelectListener {
    final PublishTopicBaseActivity activity;
    final CloudDownloadMenu menuDialog;

    PublishTopicSelectListener(PublishTopicBaseActivity activity1, CloudDownloadMenu clouddownloadmenu) {
        activity = activity1;
        menuDialog = clouddownloadmenu;
    }

    @Override
    public final void onItemSelected(DialogItem item) {
        String text = item.getText();
        // The value is turned into text and parsed, so it must print as a decimal long; otherwise
        // Long.valueOf throws and the menu is not dismissed.
        activity.selectedTagId = Long.valueOf(String.valueOf(item.getValue()));
        activity.tagTextView.setText(text);
        menuDialog.dismiss();
    }
}
