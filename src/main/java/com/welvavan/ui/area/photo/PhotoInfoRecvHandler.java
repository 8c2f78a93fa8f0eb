/*
 * Handles the photo info response for PhotoActivity by installing the folder's image URLs, the
 * truncated title and the "1/N" index. It also sets the arrows for the first page, because
 * PhotoPageChangeListener does not run for the page shown initially.
 */
package com.welvavan.ui.area.photo;

import android.view.View;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.photo.PhotoInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ProgressFormatter;

final class PhotoInfoRecvHandler extends CallbackHandler {
    final PhotoActivity owner;

    PhotoInfoRecvHandler(PhotoActivity activity) {
        owner = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 531)
    public final void onRecvPhotoInfo(PhotoInfo info) {
        Logger.debug(owner, "onRecvPhotoInfo info = " + info);
        // A null or failed response leaves the screen unchanged.
        if (info != null && info.isSucc()) {
            owner.photoUrls = info.imagelist;
            owner.imageAdapter.notifyDataSetChanged();
            // Titles are cut to at most 20 characters by ProgressFormatter.truncate.
            owner.titleView.setText(ProgressFormatter.truncate(info.title, 20));
            // The first page is always shown first, so 5 images give "1/5".
            owner.indexView.setText("1/" + String.valueOf(owner.photoUrls.size()));
            if (owner.photoUrls.size() > 0) {
                // The first page is showing, so the left arrow appears whenever an earlier folder
                // exists.
                if (owner.folderIndex > 0) {
                    owner.findViewById(ViewIds.img_left).setVisibility(View.VISIBLE);
                }
                // With exactly one image the first page is also the last, so the right arrow is
                // shown here when a later folder exists.
                if (owner.photoUrls.size() == 1 && owner.folderIndex < owner.folders.size() - 1) {
                    owner.findViewById(ViewIds.img_right).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
