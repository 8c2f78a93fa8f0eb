/*
 * Handles a choice from the cloud download menu on the detail fragment. It dismisses the dialog,
 * reads the chosen item's value as a URL, and then either opens that URL in a browser or starts a
 * cloud download for the stored GameInfo.
 */
package com.welvavan.ui.game;

import com.welvavan.AppConstants;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.GameInfo;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;
import com.welvavan.AppNavigator;

final class DetailFragmentDialogCallback implements OnItemSelectListener {

    final ResourceDetailFragment fragment;
    final CloudDownloadMenu dialog;
    final GameInfo info;
    DetailFragmentDialogCallback(ResourceDetailFragment fragment, CloudDownloadMenu dialog, GameInfo info) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onItemSelected(DialogItem item) {
        // Dismissing first means the dialog closes even when the URL turns out empty and the
        // method returns early.
        dialog.dismiss();

        String downloadUrl = (String) item.getValue();
        if (CollectionUtils.isEmpty(downloadUrl)) {
            Logger.error(this, "download click but url is NULL");
            return;
        }
        String dialogText = item.getText();
        // Only an item whose text equals the fixed online-viewing label opens the browser and
        // records the watch through AppConstants. Any other item, including one with null text,
        // goes to the fragment's download helper with the same URL.
        if (dialogText != null && dialogText.equals("在线观看")) {
            AppNavigator.openUrlInBrowser(fragment.getActivity(), downloadUrl);
            AppConstants.getInstance().onWatchOnline(downloadUrl);
        } else {
            fragment.downloadHelper.startCloudDownload(fragment.getActivity(), info, downloadUrl);
        }
    }
}
