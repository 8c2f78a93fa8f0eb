/*
 * Handles a pick in a row's cloud download menu. The menu is closed, the picked item's value is
 * read as the url, and the item's text chooses between opening the url in the browser (and
 * reporting the online view) and handing it to the adapter's cloud download.
 */
package com.welvavan.ui.gamedownload;

import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.GameInfo;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

/**
 * A link picked from the cloud menu of a row: "在线观看" plays it online, any other opens its
 * net-disk download page.
 */
final class CloudMenuClickListener implements OnItemSelectListener {
    final AbstractGameDownloadItemAdapter adapter;
    final CloudDownloadMenu menu;
    final GameInfo info;

    CloudMenuClickListener(AbstractGameDownloadItemAdapter adapter, CloudDownloadMenu menu, GameInfo info) {
        this.adapter = adapter;
        this.menu = menu;
        this.info = info;
    }

    @Override
    public void onItemSelected(DialogItem item) {
        // Closed first so the menu goes away even when the url turns out empty.
        menu.dismiss();
        String url = (String) item.getValue();
        // An empty or null url is only logged; nothing opens.
        if (CollectionUtils.isEmpty(url)) {
            Logger.error(this, "download click but url is NULL");
            return;
        }
        if ("在线观看".equals(item.getText())) {
            AppNavigator.openUrlInBrowser(adapter.activity, url);
            // Reported only after the browser was asked to open the url.
            AppConstants.getInstance().onWatchOnline(url);
        } else {
            adapter.startCloudDownload(adapter.activity, info, url);
        }
    }
}
