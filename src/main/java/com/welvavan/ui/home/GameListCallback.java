/*
 * On event 513 it updates the game fragment's loading view, pull-to-refresh list and adapter. A
 * null adapter is taken as the sign that those views do not exist.
 */
package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.area.AreaListInfo;

/**
 * 攻略专区列表到达（事件 513）：保存并显示，结束加载和下拉刷新
 */
final class GameListCallback extends CallbackHandler
{
    final GameFragment fragment;
    
    GameListCallback(GameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @MessageHandler(message = 513)
    public void onRecvGameList(AreaListInfo info)
    {
        // The view may not exist yet (or any more) when the answer arrives.
        if (fragment.adapter == null)
        {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        fragment.specInfo = info;
        // Reset true replaces the whole list on each arrival, so a refresh never stacks old areas
        // with new ones.
        fragment.adapter.setData(info.arealist, true);
    }
}
