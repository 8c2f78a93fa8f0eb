/*
 * Handles message 514 recommendation results for its fragment. It ends both the load-more and
 * refresh indicators, then either starts a fresh list or appends a further page before refilling
 * the adapter.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.detail.RecommendList;

final class RecommandCallbackHandler extends CallbackHandler {
    final RecommandFragment fragment;

    RecommandCallbackHandler(RecommandFragment f) {
        fragment = f;
    }

    @EventNotifyCenter.MessageHandler(message = 514)
    public final void onRecvRecommendInfo(RecommendList info) {
        Logger.debug(fragment, "onRecvRecommendInfo info = " + info);
        fragment.loadMoreHandler.onLoadComplete();
        fragment.listView.onRefreshComplete();
        if (fragment.adapter != null && info.isSucc()) {
            // A start above 20 is treated as a later page: start and more are copied and the
            // articles appended, so start 40 adds to the list. A start of 20 or less replaces the
            // whole list, menus included.
            if (info.start > 20) {
                fragment.recommendList.start = info.start;
                fragment.recommendList.more = info.more;
                fragment.recommendList.articlelist.addAll(info.articlelist);
            } else {
                fragment.recommendList = info;
            }
            fragment.adapter.setData(fragment.recommendList.articlelist, fragment.recommendList.menulist, true);
        }
    }
}
