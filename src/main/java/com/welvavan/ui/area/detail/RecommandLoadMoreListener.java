/*
 * Supplies paging for the recommend list. hasMore reports whether the last response set more above
 * zero, and loadMore asks for the next 20 articles from the stored start offset.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.utils.LoadMoreCallback;

final class RecommandLoadMoreListener implements LoadMoreCallback {
    final RecommandFragment fragment;

    RecommandLoadMoreListener(RecommandFragment frag) {
        fragment = frag;
    }

    @Override
    public final void loadMore() {
        if (fragment.areaInfo != null && fragment.recommendList != null) {
            FavorManager.getInstance().requestRecommend(fragment.recommendList.start, 20, fragment.areaInfo.id);
        }
    }

    @Override
    public final boolean hasMore() {
        boolean ret = false;
        // With no list loaded yet, the load-more indicator is ended here and false is returned.
        if (fragment.recommendList == null) {
            fragment.loadMoreHandler.onLoadComplete();
        } else if (fragment.recommendList.more > 0) {
            ret = true;
        }
        return ret;
    }
}
