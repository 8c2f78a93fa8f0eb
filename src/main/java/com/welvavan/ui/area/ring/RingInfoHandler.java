/*
 * Handles two events for a RingDownFragment. Message 550 carries the favourite list; a non-empty
 * list hides the notice, replaces ringList and refills the adapter with it and the current
 * recentList. Message 551 stores its id in fragment.position and redraws.
 */
package com.welvavan.ui.area.ring;

import android.util.Log;
import android.view.View;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingBellData;

final class RingInfoHandler extends CallbackHandler {
	 final RingDownFragment fragment;

	RingInfoHandler(RingDownFragment fragment) {
		this.fragment = fragment;
	}

	@EventNotifyCenter.MessageHandler(message = 550)
	public void onRecvRingInfo(RingBellData info) {
		// A null or empty list leaves everything unchanged, including the notice view.
		if (null != info && 0 != info.ringlist.size()) {
			fragment.noticeView.setVisibility(View.GONE);
			// clear empties the old list object, and the reference then moves to the reply's list.
			fragment.ringList.clear();
			fragment.ringList = info.ringlist;
			fragment.adapter.setData(fragment.ringList, fragment.recentList, true);
			fragment.adapter.notifyDataSetChanged();
			Logger.info(this, "------>ring favorlist response %s", fragment.ringList.toString());
		}
	}
	
	@EventNotifyCenter.MessageHandler(message = 551)
	public void playCount(int id) {
		if (null != fragment.adapter ) {
			fragment.position = id;
			fragment.adapter.notifyDataSetChanged();
			Log.d("---------->", "cccccc");
		}
	}

}
