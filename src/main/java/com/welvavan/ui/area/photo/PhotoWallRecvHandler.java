package com.welvavan.ui.area.photo;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.photo.PhotoWallInfo;

/**
 * Takes the photo wall response for PhotoWallFragment, merges or replaces the fragment's folder
 * data, and gives the full list to the adapter.
 */
final class PhotoWallRecvHandler extends CallbackHandler {
    final PhotoWallFragment fragment;

    PhotoWallRecvHandler(PhotoWallFragment photoWallFragment) {
        fragment = photoWallFragment;
    }

    @EventNotifyCenter.MessageHandler(message = 530)
    public final void onRecvPhotoWall(PhotoWallInfo wallInfo) {
        Logger.debug(fragment, "onRecvPhotoWall info = " + wallInfo);
        // Both progress indicators stop first, so they end even when the response fails.
        fragment.listView.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();
        if (fragment.adapter != null) {
            if (wallInfo.isSucc()) {
                // A start above 24 counts as a later page and is appended, which needs wallData to
                // be set already. For example, start 48 appends. A start of 24 or less replaces
                // wallData.
                if (wallInfo.start > 24) {
                    fragment.wallData.start = wallInfo.start;
                    fragment.wallData.more = wallInfo.more;
                    fragment.wallData.folderlist.addAll(wallInfo.folderlist);
                } else {
                    fragment.wallData = wallInfo;
                }
                fragment.adapter.setItems(fragment.wallData.folderlist, true);
            }
        }
    }
}
