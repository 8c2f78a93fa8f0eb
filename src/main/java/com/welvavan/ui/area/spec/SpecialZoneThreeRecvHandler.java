/*
 * Receives the zone topic result posted under message 523 and rebuilds a
 * SpecialZoneThreeFragment's tab pager and header from it.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecialZoneTopicInfo;

final class SpecialZoneThreeRecvHandler extends CallbackHandler {
	final SpecialZoneThreeFragment zoneFragment;

	SpecialZoneThreeRecvHandler(SpecialZoneThreeFragment fragment) {
		this.zoneFragment = fragment;
	}

	@EventNotifyCenter.MessageHandler(message = 523)
	public final void onRecvTabs(SpecialZoneTopicInfo info) {
		Logger.debug(zoneFragment, "onRecvTabs info = " + info);
		// A null or unsuccessful result returns early, leaving the tabs and header already shown
		// untouched.
		if ((info == null) || !info.isSucc()) {
			return;
		}
		zoneFragment.data = info;
		// A new pager adapter is built for each result, and the tab strip is bound only after the
		// pager has it.
		zoneFragment.pagerAdapter = new SpecialZoneThreeFragment.PagerAdapter(zoneFragment, zoneFragment.getChildFragmentManager(), info);
		zoneFragment.viewPager.setAdapter(zoneFragment.pagerAdapter);
		zoneFragment.tabStrip.setViewPager(zoneFragment.viewPager);
		zoneFragment.titleView.setText(zoneFragment.data.topic.name);
		zoneFragment.descView.setText(zoneFragment.data.topic.desc);
		zoneFragment.setHeaderTitle(zoneFragment.data.topic.name);
	}
}
