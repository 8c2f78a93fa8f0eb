/*
 * Handles message 516 topic results for SpecFragment. The refresh and load-more indicators end
 * first. A successful response then either replaces the topic list or is appended to it, and the
 * adapter is refilled.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.detail.SpecList;

final class SpecCallbackHandler extends CallbackHandler {
    final SpecFragment fragment;

    SpecCallbackHandler(SpecFragment frag) {
        fragment = frag;
    }

    @EventNotifyCenter.MessageHandler(message = 516)
    public final void onRecvDetailSpec(SpecList info) {
        Logger.debug(fragment, "onRecvDetailSpec info = " + info);
        fragment.listView.onRefreshComplete();
        fragment.loadMoreHandler.onLoadComplete();
        if (fragment.adapter != null && info.isSucc()) {
            // Example: a start of 40 marks a later page, so start and more are updated and the
            // topics appended. A start of 20 or less replaces specList.
            if (info.start > 20) {
                fragment.specList.start = info.start;
                fragment.specList.more = info.more;
                fragment.specList.topiclist.addAll(info.topiclist);
            } else {
                fragment.specList = info;
            }
            fragment.adapter.setItems(fragment.specList.topiclist, true);
        }
    }
}
