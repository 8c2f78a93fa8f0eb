/*
 * On pull-to-refresh, requests the grid page again from start 0 with 40 items; NestOneCallback
 * handles the result and ends the refresh indicator.
 */
package com.welvavan.ui.area.nest;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.nest.NestRequestManager;

final class NestOneRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    
    final NestOneFragment fragment;
    
    NestOneRefreshListener(NestOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        NestRequestManager.getInstance().requestNestOne(fragment.openId, 0, 40, fragment.openUri);
    }
}
