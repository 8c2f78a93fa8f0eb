/*
 * Applies data results for the grid page to its NestOneFragment. It first ends the pull-to-refresh
 * and load-more indicators. On success it either replaces or extends the fragment's NestData, then
 * rebinds the header texts, the grid and the activity title. It reads and writes the fragment's
 * package-visible fields directly.
 */
package com.welvavan.ui.area.nest;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.nest.NestData;

final class NestOneCallback extends CallbackHandler {
    
    final NestOneFragment fragment;
    
    NestOneCallback(NestOneFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The fragment registers this handler with the event center under GameListEvent; the
     * annotation routes message 526 here.
     */
    @EventNotifyCenter.MessageHandler(message = 526)
    public final void onRecvNestOne(NestData info) {
        Logger.debug(fragment, "onRecvNestOne info = " + info);
        // The indicators are stopped before the adapter and success checks, so a failed or ignored
        // result still ends the loading state.
        fragment.listView.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();
        // A null adapter means onCreateView has not run yet, so there are no views to bind.
        if (fragment.adapter == null)
            return;
        if (info.isSucc()) {
            // A start above 40, the page size, is merged into the current data: start and more are
            // updated and the articles are appended. A start of 40 or less replaces the data
            // outright. For example, a start of 80 appends, while 40 replaces. The append branch
            // needs existing nestData.
            if (info.start > 40) {
                fragment.nestData.start = info.start;
                fragment.nestData.more = info.more;
                fragment.nestData.articlelist.addAll(info.articlelist);
            } else {
                fragment.nestData = info;
            }
            fragment.titleView.setText(fragment.nestData.topic.name);
            fragment.descView.setText(fragment.nestData.topic.desc);
            // The whole merged list is passed, so setItems regroups every row.
            fragment.adapter.setItems(fragment.nestData.articlelist, true);
            fragment.setHeaderTitle(fragment.nestData.topic.name);
        }
    }
}
