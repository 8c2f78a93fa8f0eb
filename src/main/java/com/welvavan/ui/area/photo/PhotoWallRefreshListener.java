package com.welvavan.ui.area.photo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.photo.PhotoRequest;

/**
 * On pull-to-refresh, re-requests the first page of folders at offset 0, using the same page size
 * of 24 as load-more.
 */
final class PhotoWallRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PhotoWallFragment fragment;

    PhotoWallRefreshListener(PhotoWallFragment photoWallFragment) {
        fragment = photoWallFragment;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshBase) {
        PhotoRequest.getInstance().requestPhotoWall(0, 24);
    }
}
