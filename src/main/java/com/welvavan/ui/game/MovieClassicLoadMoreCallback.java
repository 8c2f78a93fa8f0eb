/*
 * Pages the classic movie list. hasMore is true only when recommendData exists with more above
 * zero, and loadMore then requests 20 items of the fragment's category and type, with tag 1, from
 * the stored start offset.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class MovieClassicLoadMoreCallback implements LoadMoreCallback {
  final ResourceMovieClassicFragment fragment;

  MovieClassicLoadMoreCallback(final ResourceMovieClassicFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void loadMore() {
    GameApi.getInstance().requestResourceList(ResourceMovieClassicFragment.catId, ResourceMovieClassicFragment.typeId, 1L, this.fragment.recommendData.start, 20);
  }

  @Override
  public final boolean hasMore() {
    // Without data, the scroll listener is marked complete and false is returned.
    if (this.fragment.recommendData == null) this.fragment.scrollListener.onLoadComplete();
    else if (this.fragment.recommendData.more > 0) return true;
    return false;
  }
}
