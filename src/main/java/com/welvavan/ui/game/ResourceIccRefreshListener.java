/*
 * Pull-to-refresh listener that calls requestIccResource(0, 20), then requestExtraData and
 * requestGameMenu on the GameApi singleton; the fragment it holds is not used during the refresh.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class ResourceIccRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ResourceIccFragment fragment;
    
    ResourceIccRefreshListener(ResourceIccFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GameApi.getInstance().requestIccResource(0, 20);
        GameApi.getInstance().requestExtraData();
        GameApi.getInstance().requestGameMenu();
    }
}
