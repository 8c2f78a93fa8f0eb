/*
 * Applies search replies to the search activity. A reply is used only when its keyword equals the
 * activity's current one. A failed reply shows a retry toast. An empty result clears the list and
 * shows the empty view if wapUrls holds entries. Otherwise the first page replaces recommendData
 * and later pages are appended to it. A separate message adds to wapUrls and updates that view.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.game.ResourceRecommendData;

import java.util.List;

final class SearchResultHandler extends CallbackHandler
{
    final ResourceSearchActivity activity;

    SearchResultHandler(ResourceSearchActivity activity)
    {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 540)
    public final void onRecvResourceInfo(ResourceRecommendData info ,String keyword)
    {
        // A reply for an older query that arrives after the keyword has changed leaves
        // isSearching, the indicators and the list untouched.
        if (activity.keyword.equals(keyword))
        {
            activity.isSearching = false;
            Logger.debug(activity, "onRecvRecommendInfo info = " + info);
            activity.loadingView.onLoadComplete();
            activity.pullListView.onRefreshComplete();
            if (activity.adapter == null || info == null || !info.isSucc())
            {
                Toast.makeText(activity, "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                return;
            }

            // This return happens before emptyView is hidden, so the view stays visible when
            // wapUrls has entries.
            if (info.gameapps.size() == 0)
            {
                activity.adapter.clearData();
                Toast.makeText(activity, "没有搜索到数据，请尝试其他关键字搜索", Toast.LENGTH_SHORT).show();
                if (!CollectionUtils.isEmpty(activity.wapUrls))
                {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            activity.emptyView.setVisibility(View.GONE);
            // Example: start 40 appends its apps and copies start and more. Start 20 or less
            // replaces the held data, postList included.
            if (info.start > 20)
            {
                activity.recommendData.start = info.start;
                activity.recommendData.more = info.more;
                activity.recommendData.gameapps.addAll(info.gameapps);
            }
            else
            {
                activity.recommendData = info;
            }
            activity.adapter.setData(activity.recommendData.gameapps, activity.recommendData.postList, true);
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 546)
    public final void onWapDownload(boolean success, List<String> wapUrls)
    {
        if (success)
        {
            // The URLs are appended rather than replaced, so repeated successful replies add up in
            // wapUrls.
            activity.wapUrls.addAll(wapUrls);
            activity.updateWapView();
        }
        else
        {
            activity.emptyView.setVisibility(View.GONE);
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 534)
    public final void onWapDownload(String url, String path, String id)
    {
        if (activity.adapter != null)
        {
            activity.adapter.onCloudDataChanged();
        }
    }
}
