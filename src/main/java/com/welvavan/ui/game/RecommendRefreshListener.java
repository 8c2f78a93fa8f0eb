/*
 * Pull-to-refresh listener for the recommend list. Each pull sends three requests through the
 * shared GameApi instance: the recommend list from offset 0 with page size 20, then the game menu,
 * then extra data. The replies come back later as events, not as return values.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ResourceRecommendFragment fragment;

        RecommendRefreshListener(ResourceRecommendFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    GameApi.getInstance().requestRecommendList(0, 20);
                        GameApi.getInstance().requestGameMenu();
                        GameApi.getInstance().requestExtraData();
                }
        };
