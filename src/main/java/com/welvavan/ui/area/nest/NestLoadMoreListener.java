/*
 * Adapts NestTwoFragment to the list's load-more contract. It asks for the next page of 40
 * articles, starting from the offset held in the fragment's current data.
 */
package com.welvavan.ui.area.nest;

import com.welvavan.module.area.nest.NestRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class NestLoadMoreListener implements LoadMoreCallback {
    final NestTwoFragment owner;

    NestLoadMoreListener(NestTwoFragment fragment) {
        owner = fragment;
    }

    public final void loadMore() {
        // Before the first page arrives there is no offset to continue from, so no request is
        // made.
        if (owner.nestData != null)
            NestRequestManager.getInstance().requestNestTwo(owner.openId, owner.nestData.start, 40,
                    owner.openUri);
    }

    public final boolean hasMore() {
        // With no data yet, the loading state is cleared here, since no response will come to
        // clear it.
        if (owner.nestData == null) {
            owner.scrollListener.onLoadComplete();
            return false;
        }
        return owner.nestData.more > 0;
    }
}
