/*
 * Pull-to-refresh listener for the latest list. On each pull it asks GameApi for entries from
 * offset 0 with count 20 and then for extra data; the fragment itself is not touched here.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class LatestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final ResourceLatestFragment fragment;

  LatestRefreshListener(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> aRefreshView) {
    GameApi.getInstance().requestLatest(0, 20);
    GameApi.getInstance().requestExtraData();
  }
}
