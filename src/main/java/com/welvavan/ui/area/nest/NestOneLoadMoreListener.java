/*
 * Lets the list's scroll listener page in more grid items. hasMore reports whether the last result
 * said more remain, and loadMore requests the next 40 starting at nestData.start. With no data
 * yet, loadMore requests nothing, and hasMore ends the loading state and returns false.
 */
package com.welvavan.ui.area.nest;

import com.welvavan.module.area.nest.NestRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class NestOneLoadMoreListener implements LoadMoreCallback {
    
    final NestOneFragment fragment;
    
    NestOneLoadMoreListener(NestOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void loadMore() {
        if (fragment.nestData != null) {
            NestRequestManager.getInstance().requestNestOne(fragment.openId, fragment.nestData.start, 40, fragment.openUri);
        }
    }

    @Override
    public final boolean hasMore() {
        boolean more = false;
        if (fragment.nestData == null) {
            // Ending the load here stops the scroll listener from staying in its loading state
            // when there is nothing to page from.
            fragment.scrollListener.onLoadComplete();
        } else {
            // Any positive more value counts as another page being available.
            more = fragment.nestData.more > 0;
        }
        return more;
    }
    
}
