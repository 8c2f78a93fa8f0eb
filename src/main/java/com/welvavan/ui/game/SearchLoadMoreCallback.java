/*
 * Drives load-more for search results. hasMore returns false and ends the loading footer when
 * there is no keyword or no result data yet. It returns true only while recommendData reports more
 * results. loadMore then asks GameApi for the next 20 results for the current keyword, beginning
 * at the stored start offset.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

import java.io.UnsupportedEncodingException;

final class SearchLoadMoreCallback implements LoadMoreCallback {
    final ResourceSearchActivity activity;

    SearchLoadMoreCallback(ResourceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadMore() {
        // Without a keyword no request is sent, which matches hasMore returning false in that
        // case.
        if(!CollectionUtils.isEmpty(activity.keyword))
        {
            try
            {
                GameApi.getInstance().searchResource(activity.keyword, activity.recommendData.start, 20);
            }
            catch (UnsupportedEncodingException e)
            {
                // An UnsupportedEncodingException from the search call is logged together with the
                // keyword and goes no further.
                Logger.error(this, "search resource error2 = " + e + ", key = " + activity.keyword);
            }
        }
    }

    @Override
    public final boolean hasMore() {
        boolean more = false;

        if(CollectionUtils.isEmpty(activity.keyword))
        {
            activity.loadingView.onLoadComplete();
        }
        else if (activity.recommendData == null) {
            activity.loadingView.onLoadComplete();
        } else if (activity.recommendData.more > 0) {
            more = true;
        }

        return more;
    }

}
