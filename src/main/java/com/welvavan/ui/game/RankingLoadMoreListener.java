/*
 * Load-more callback for the ranking list. hasMore reports whether rankData says more items
 * remain, and loadMore requests the next page of 20 starting at rankData.start.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class RankingLoadMoreListener implements LoadMoreCallback {
	final ResourceRankingFragment fragment;

        RankingLoadMoreListener(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void loadMore() {
                        // Needs rankData to be non-null; only hasMore checks for null.
                        GameApi.getInstance().requestRankList(fragment.rankData.start, 20);
                }

                @Override
                public boolean hasMore() {
                        // With no data yet it ends the load-more state and reports false;
                        // otherwise, for example, more 0 gives false and more 3 gives true.
                        if (fragment.rankData == null) {
                                fragment.scrollListener.onLoadComplete();
                                return false;
                        }
                        return (fragment.rankData.more > 0);
                }
        };
