/*
 * Receives message 521 replies for SpecialZoneThreeItemFragment and merges each page into the
 * fragment's data and adapter.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecialZoneFourInfo;

/**
 * Fills a layout-3 zone's tab with a page of its topic's games.
 */
final class SpecialZoneThreeItemRecvHandler extends CallbackHandler {
    final SpecialZoneThreeItemFragment fragment;

    SpecialZoneThreeItemRecvHandler(SpecialZoneThreeItemFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 521)
    public final void onRecvGames(SpecialZoneFourInfo info) {
        // Every tab hears every reply; each takes only its own topic's.
        if (fragment.list == null || info == null || info.topic == null || info.topic.id != fragment.topic.id) {
            // list is null until onCreateView has run, so replies that come earlier are dropped.
            return;
        }
        Logger.debug(fragment, "onRecvGames info = " + info);
        // Both the refresh and load-more spinners stop before the success check, so a failed
        // request does not leave either one busy.
        fragment.list.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();
        if (!info.isSucc()) {
            return;
        }
        // A start above 40, with data already held, is a later page. Its games are appended and
        // its start and more are taken over; for example, a reply with start 80 adds to the held
        // list. Any other reply replaces data.
        if (info.start > 40 && fragment.data != null) {
            fragment.data.start = info.start;
            fragment.data.more = info.more;
            fragment.data.articlelist.addAll(info.articlelist);
        } else {
            fragment.data = info;
        }
        fragment.adapter.setData(fragment.data.articlelist, true);
    }
}
