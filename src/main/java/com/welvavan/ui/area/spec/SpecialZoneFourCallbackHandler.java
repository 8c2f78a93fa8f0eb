/*
 * Handles message 521 for SpecialZoneFourFragment. It ends the pull-to-refresh, then, only for a
 * successful result while an adapter exists, keeps or extends the fragment's data, pushes the
 * whole item list into the adapter, and fills the title and description views and the header from
 * the topic.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecialZoneFourInfo;

final class SpecialZoneFourCallbackHandler extends CallbackHandler {
    final SpecialZoneFourFragment fragment;

    SpecialZoneFourCallbackHandler(SpecialZoneFourFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 521)
    public final void onRecvSpecialZoneFour(SpecialZoneFourInfo info) {
        Logger.info(fragment, "onRecvSpecialZoneFour info = " + info);

        // Placed before the checks so the refresh indicator also stops for failed results.
        fragment.list.onRefreshComplete();
        if (fragment.adapter == null || !info.isSucc()) {
            return;
        }

        // A start above 40, the value both request listeners pass as their last argument, appends
        // to the held list; any other start replaces the data. So start 80 appends, while 0 or 40
        // replaces.
        if (info.start > 40) {
            fragment.data.start = info.start;
            fragment.data.more = info.more;
            fragment.data.articlelist.addAll(info.articlelist);
        } else {
            fragment.data = info;
        }

        fragment.adapter.setItems(fragment.data.articlelist, true);

        fragment.titleView.setText(fragment.data.topic.name);
        fragment.descView.setText(fragment.data.topic.desc);

        fragment.setHeaderTitle(fragment.data.topic.name);
    }
}
