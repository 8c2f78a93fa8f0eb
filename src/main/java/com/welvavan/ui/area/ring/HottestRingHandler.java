/*
 * Handles hot-list replies and selection events for a RingHottestFragment. A reply for the
 * hot-list URL always ends the load-more and pull-to-refresh states and hides the loading view. A
 * valid "from_list" reply either replaces bellData or appends to it, and the adapter then gets the
 * whole accumulated list. Messages 549 and 551 set the adapter's selected id and refresh it.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingBellData;

final class HottestRingHandler extends CallbackHandler {
	final RingHottestFragment fragment;

	HottestRingHandler(RingHottestFragment fragment) {
		this.fragment = fragment;
	}

	@MessageHandler(message = 548)
	public void onRecvRingInfo(RingBellData info, String url, String from) {
		// Replies for any other URL are ignored completely, including the loading indicators.
		if (url.equals(ApiUrls.ringHotListUrl)) {
			Logger.info(fragment, "onRecvRecommendInfo info = " + info);
			fragment.scrollListener.onLoadComplete();
			fragment.listView.onRefreshComplete();
			fragment.loadView.setVisibility(View.GONE);
			// If any check fails (no adapter, a null or unsuccessful reply, or a different from
			// tag), a failure toast is shown instead.
			if (fragment.adapter != null && info != null && info.isSucc()
					&& from.equals("from_list")) {
				// A start above 20 marks a later page. For example, start 40 copies start and more
				// and appends the new rings, which needs an existing bellData. A start of 20 or
				// less replaces bellData with the reply.
				if (info.start > 20) {
					fragment.bellData.start = info.start;
					fragment.bellData.more = info.more;
					fragment.bellData.ringlist.addAll(info.ringlist);
				} else {
					fragment.bellData = info;
				}
				fragment.adapter.setData(fragment.bellData.ringlist, true);
			} else {
				Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@MessageHandler(message = 549)
	public void onRingFavorCheck(int ringid) {
		if (fragment.adapter != null) {
			fragment.adapter.setSelectedId(ringid);
			fragment.adapter.refreshAll();
		}
	}
	
	/**
	 * Both this event and the 549 event pass their int to setSelectedId() and then refresh.
	 */
	@MessageHandler(message = 551)
	public void playCount(int position) {
		if (null != fragment.adapter ) {
			fragment.adapter.setSelectedId(position);
			fragment.adapter.refreshAll();
		}
	}
}
