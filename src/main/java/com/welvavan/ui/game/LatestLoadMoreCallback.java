/*
 * Pages the latest list. hasMore is true only when recommendData exists and reports more above
 * zero, and loadMore then asks GameApi for 20 more entries from the stored start offset.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class LatestLoadMoreCallback implements LoadMoreCallback {
  final ResourceLatestFragment fragment;

  LatestLoadMoreCallback(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void loadMore() {
    // Continues from recommendData.start. Only reached after hasMore has returned true with
    // non-null data.
    GameApi.getInstance().requestLatest(this.fragment.recommendData.start, 20);
  }

  @Override
  public final boolean hasMore() {
    // When there is no data yet, the scroll listener is marked complete before false is returned.
    if (this.fragment.recommendData == null) this.fragment.scrollListener.onLoadComplete();
    else if (this.fragment.recommendData.more > 0) return true;
    return false;
  }
}
