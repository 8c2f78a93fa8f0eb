/*
 * Pulling the list only asks the manager for the area list again. The refresh ends later, when
 * GameListCallback gets a list and calls onRefreshComplete.
 */
package com.welvavan.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.GameListManager;

/**
 * 下拉刷新：重新请求攻略专区列表
 */
final class GameRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final GameFragment fragment;
    
    GameRefreshListener(GameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        GameListManager.getInstance().requestGameList();
    }
}
