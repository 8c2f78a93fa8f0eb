package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

/**
 * Paging callback for the Icc list, which fetches 20 items per page.
 */
final class IccLoadMoreCallback implements LoadMoreCallback {
  final ResourceIccFragment fragment;

  IccLoadMoreCallback(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void loadMore() {
    // Continues from the start offset of the last response. This relies on hasMore having
    // just seen non-null resourceData.
    GameApi.getInstance().requestIccResource(this.fragment.resourceData.start, 20);
  }

  @Override
  public final boolean hasMore() {
    // With no data yet, the load-more state is reset and false is returned, so no page request is
    // made.
    if (this.fragment.resourceData == null) this.fragment.scrollHelper.onLoadComplete();
    else if (this.fragment.resourceData.more > 0) return true;
    return false;
  }
}
