/*
 * Paging hooks for the newest-rings list. loadMore requests 20 rings starting at bellData.start.
 * hasMore is true only when bellData exists and its more is positive. A null bellData ends the
 * scroll helper's loading state instead.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class RingNewestLoadMoreCallback implements LoadMoreCallback
{
	final RingNewestFragment fragment;

  RingNewestLoadMoreCallback(RingNewestFragment fragment)
  {
    this.fragment = fragment;
  }

  public void loadMore()
  {
    RingRequestManager.getInstance().requestRingList(this.fragment.bellData.start, 20, ApiUrls.ringNewsListUrl, "from_list");
  }

  public boolean hasMore()
  {
    boolean flag = false;
    if (this.fragment.bellData == null)
      this.fragment.scrollHelper.onLoadComplete();
    else if (this.fragment.bellData.more > 0)
      flag = true;

    return flag;
  }
}
