/*
 * Supplies paging for the hottest-ring list. hasMore reads the fragment's bellData. loadMore asks
 * for 20 more rings from the hot-list URL, starting at bellData.start.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class HottestLoadMoreListener implements LoadMoreCallback {
	final RingHottestFragment fragment;

	HottestLoadMoreListener(RingHottestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadMore() {
		RingRequestManager.getInstance().requestRingList(fragment.bellData.start, 20, ApiUrls.ringHotListUrl, "from_list");
	}

	@Override
	public final boolean hasMore() {
		boolean flag;
		// With no bellData yet, the load-more state is ended and no further page is reported.
		if (fragment.bellData == null) {
			fragment.scrollListener.onLoadComplete();
			flag = false;
		} else {
			// Only a positive more value means another page exists.
			if (fragment.bellData.more > 0) {
				flag = true;
			} else {
				flag = false;
			}
		}
		return flag;
	}
}
