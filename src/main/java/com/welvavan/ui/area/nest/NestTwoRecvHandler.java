/*
 * Takes the nest page response for NestTwoFragment and merges it into the fragment's data. It then
 * pushes the result to the header texts, the list adapter and the title bar.
 */
package com.welvavan.ui.area.nest;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.nest.NestData;

final class NestTwoRecvHandler extends CallbackHandler {
    final NestTwoFragment owner;

    NestTwoRecvHandler(NestTwoFragment fragment) {
        owner = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 528)
    public final void onRecvNestTwo(NestData nestTwoInfo) {
        Logger.debug(owner, "onRecvNestTwo info = " + nestTwoInfo);
        // Both progress indicators are stopped first, so they also end when the response failed or
        // the view has no adapter.
        owner.listView.onRefreshComplete();
        owner.scrollListener.onLoadComplete();
        if (owner.adapter == null || !nestTwoInfo.isSucc())
            return;
        // A start above 40 counts as a later page, and it is appended to the data already held, so
        // nestData must already be set. For example, start 80 appends. A start of 40 or less
        // replaces the whole data set.
        if (nestTwoInfo.start > 40) {
            owner.nestData.start = nestTwoInfo.start;
            owner.nestData.more = nestTwoInfo.more;
            owner.nestData.articlelist.addAll(nestTwoInfo.articlelist);
        } else {
            owner.nestData = nestTwoInfo;
        }
        owner.titleView.setText(owner.nestData.topic.name);
        owner.descView.setText(owner.nestData.topic.desc);

        // The adapter always receives the whole accumulated list, not just the new page.
        owner.adapter.setItems(owner.nestData.articlelist, true);
        owner.setHeaderTitle(owner.nestData.topic.name);
    }
}
