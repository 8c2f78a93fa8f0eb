/*
 * Pull-to-refresh for the newest-rings list: each pull requests the first page again, at offset 0
 * with 20 rings.
 */
package com.welvavan.ui.area.ring;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;

final class RingNewestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final RingNewestFragment fragment;

	RingNewestRefreshListener(RingNewestFragment fragment)
  {
    this.fragment = fragment;
  }

	public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringNewsListUrl, "from_list");
  }
}
