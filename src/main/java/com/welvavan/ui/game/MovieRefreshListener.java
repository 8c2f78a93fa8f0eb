/*
 * Pull-to-refresh listener for the movie list; each pull asks the shared AppListService instance
 * to request movie data. The refresh view passed in is not used. The reply arrives later as an
 * event rather than as a return value.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.resource.AppListService;

final class MovieRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        final ResourceMovieFragment fragment;

        MovieRefreshListener(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        AppListService.getInstance().requestMovieData();
                }
        };
