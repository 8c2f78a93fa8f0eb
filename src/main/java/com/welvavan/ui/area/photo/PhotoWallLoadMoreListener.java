/*
 * Adapts PhotoWallFragment to the list's load-more contract. It asks for the next 24 folders from
 * the offset held in the fragment's current data.
 */
package com.welvavan.ui.area.photo;

import com.welvavan.module.area.photo.PhotoRequest;
import com.welvavan.utils.LoadMoreCallback;

final class PhotoWallLoadMoreListener implements LoadMoreCallback {
    final PhotoWallFragment fragment;

    PhotoWallLoadMoreListener(PhotoWallFragment photoWallFragment) {
        fragment = photoWallFragment;
    }

    public final void loadMore() {
        // With no data yet there is no offset, so no request is made.
        if (fragment.wallData != null) {
            PhotoRequest.getInstance().requestPhotoWall(fragment.wallData.start, 24);
        }
    }

    public final boolean hasMore() {
        // With no data, the loading state is cleared here, since no response will come to clear
        // it.
        if (fragment.wallData == null) {
            fragment.scrollListener.onLoadComplete();
            return false;
        }
        return fragment.wallData.more > 0;
    }
}
