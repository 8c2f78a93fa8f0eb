/*
 * Receives the zone topic result posted under message 518 and applies it to a
 * SpecialZoneOneFragment, either replacing its data or appending the newly returned topics.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecialZoneTopicInfo;

final class SpecialZoneOneRecvHandler extends CallbackHandler {
	final SpecialZoneOneFragment zoneFragment;

	SpecialZoneOneRecvHandler(SpecialZoneOneFragment fragment) {
		this.zoneFragment = fragment;
	}

	@EventNotifyCenter.MessageHandler(message = 518)
	public final void onRecvSpecialZoneOne(SpecialZoneTopicInfo info) {
		Logger.debug(zoneFragment, "onRecvSpecialZoneOne info = " + info);
		// Both loading indicators are stopped before the success check, so an ignored result still
		// ends the refresh and load-more states.
		zoneFragment.list.onRefreshComplete();
		zoneFragment.scrollListener.onLoadComplete();
		if ((zoneFragment.adapter != null) && info.isSucc()) {
			// a start beyond the first page appends to the loaded data
			if (info.start > 40) {
				zoneFragment.data.start = info.start;
				zoneFragment.data.more = info.more;
				zoneFragment.data.topiclist.addAll(info.topiclist);
			} else {
				zoneFragment.data = info;
			}
			zoneFragment.titleView.setText(zoneFragment.data.topic.name);
			zoneFragment.descView.setText(zoneFragment.data.topic.desc);
			zoneFragment.adapter.setItems(zoneFragment.data.topiclist, true);
			zoneFragment.setHeaderTitle(zoneFragment.data.topic.name);
		}
	}
}
