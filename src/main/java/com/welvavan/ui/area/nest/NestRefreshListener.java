/*
 * On pull-to-refresh, re-requests the first page for the fragment's openId and openUri. It uses
 * offset 0 and the same page size of 40 that load-more uses.
 */
package com.welvavan.ui.area.nest;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.nest.NestRequestManager;

final class NestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NestTwoFragment owner;

    NestRefreshListener(NestTwoFragment fragment) {
        owner = fragment;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshBase) {
        NestRequestManager.getInstance().requestNestTwo(owner.openId, 0, 40, owner.openUri);
    }
}
