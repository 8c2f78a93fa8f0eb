package com.welvavan.ui.area.spec;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecGameArticleInfo;

/**
 * Fills the layout-2 zone with a page of its articles.
 */
final class SpecialZoneTwoRecvHandler extends CallbackHandler {
    final SpecialZoneTwoFragment fragment;

    SpecialZoneTwoRecvHandler(SpecialZoneTwoFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 519)
    public final void onRecvArticles(SpecGameArticleInfo info) {
        Logger.debug(fragment, "onRecvArticles info = " + info);
        fragment.list.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();
        if (info == null || !info.isSucc()) {
            return;
        }
        // A start above 40 is a later page and is appended; any other reply replaces the data.
        if (info.start > 40 && fragment.data != null) {
            fragment.data.start = info.start;
            fragment.data.more = info.more;
            fragment.data.articlelist.addAll(info.articlelist);
        } else {
            fragment.data = info;
        }
        fragment.adapter.setItems(fragment.data.articlelist, true);
    }
}
