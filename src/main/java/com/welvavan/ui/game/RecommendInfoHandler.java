/*
 * Applies recommend-list and banner replies from the notification center to the fragment's shared
 * fields. Each reply first ends the load-more and pull-refresh indicators, so they stop even when
 * the request failed. A good recommend page either replaces recommendData or is appended to it,
 * and then the adapter gets the merged lists. A good menu reply replaces menuData and feeds its
 * slide list to the header banner.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.module.game.GameMenuData;

final class RecommendInfoHandler extends CallbackHandler{
    final ResourceRecommendFragment fragment;

    RecommendInfoHandler(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message=533)
    public final void onRecvResourceInfo(boolean isSuccess, ResourceRecommendData info)
    {
        Logger.debug(fragment, "onRecvRecommendInfo info = " + info);
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        // All four checks must pass. Any failure, including a null adapter, shows the retry toast
        // and leaves the held data unchanged.
        if(isSuccess && fragment.adapter != null && info != null && info.isSucc()){
            // Example: start 40 is a later page, so its apps are appended and start and more are
            // copied, while the held postList is kept. Start 20 or less replaces recommendData
            // whole, including postList.
            if (info.start > 20) {
                fragment.recommendData.start = info.start;
                fragment.recommendData.more = info.more;
                fragment.recommendData.gameapps.addAll(info.gameapps);
            } else {
                fragment.recommendData = info;
            }
            fragment.adapter.setData(fragment.recommendData.gameapps, fragment.recommendData.postList, true);
        } else{
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
        }
    }
    

    @EventNotifyCenter.MessageHandler(message=534)
    public final void onWapDownload(String url, String path, String id)
    {
        if(fragment.adapter != null)
            fragment.adapter.onCloudDataChanged();
    }
    
    @EventNotifyCenter.MessageHandler(message=577)
    public final void onRecvTabSlideInfo(GameMenuData info)
    {
        Logger.debug(fragment, "onRecvMenuInfo info = " + info);
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        if(info != null && info.isSucc()){
            fragment.menuData = info;
            fragment.headerView.setBannerList(fragment.menuData.getSlidelist());
        }
    }
}
