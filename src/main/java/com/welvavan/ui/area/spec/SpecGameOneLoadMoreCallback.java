/*
 * Load-more callback for the article list of SpecGameOneDialog. hasMore reads the more count of
 * the last reply; loadMore asks for the next 20 articles from the start value that reply carried.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.utils.LoadMoreCallback;

final class SpecGameOneLoadMoreCallback implements LoadMoreCallback {
    final SpecGameOneDialog dialog;

    SpecGameOneLoadMoreCallback(SpecGameOneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void loadMore() {
        // Paging continues from the offset of the last reply, 20 articles at a time.
        if (dialog.data != null) {
            ZoneDataManager.getInstance().requestGameArticles(dialog.info.id, dialog.data.start, 20);
        }
    }

    @Override
    public final boolean hasMore() {
        // Before the first reply there is nothing to page from, so the load indicator is stopped
        // and no more pages are reported.
        if (dialog.data == null) {
            dialog.scrollListener.onLoadComplete();
            return false;
        }
        return dialog.data.more > 0;
    }
}
