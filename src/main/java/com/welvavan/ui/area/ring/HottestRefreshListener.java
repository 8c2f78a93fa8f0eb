/*
 * Pull-to-refresh asks for the first page of the hot list: offset 0, 20 rings, tagged "from_list".
 */
package com.welvavan.ui.area.ring;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;

final class HottestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RingHottestFragment fragment;

	HottestRefreshListener(RingHottestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// HottestRingHandler accepts a reply only when its tag is "from_list".
		RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringHotListUrl, "from_list");
	}
}
