/*
 * Pull-to-refresh listener for the ranking list. It requests the list again from offset 0 with the
 * page size of 20 that load-more also uses, and then requests extra data. Both replies arrive
 * later as events.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class RankingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ResourceRankingFragment fragment;

        RankingRefreshListener(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        GameApi.getInstance().requestRankList(0, 20);
                        GameApi.getInstance().requestExtraData();
                }
        };
