/*
 * Pull-to-refresh listener for the classic movie list. Each pull requests 20 items from offset 0
 * for the fragment's static catId and typeId with tag 1, which is the only tag the info handler
 * accepts.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class MovieClassicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final ResourceMovieClassicFragment fragment;

  MovieClassicRefreshListener(final ResourceMovieClassicFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> aRefreshView) {
    GameApi.getInstance().requestResourceList(ResourceMovieClassicFragment.catId, ResourceMovieClassicFragment.typeId, 1L, 0, 20);
  }
}
