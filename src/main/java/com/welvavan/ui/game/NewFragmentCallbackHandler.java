/*
 * Handles resource-list results for the new fragment. Message 539 delivers a page of resources; it
 * is accepted only when its catId, typeId and category match, and it replaces or extends
 * resourceData before that data goes to the adapter. Message 534 tells the adapter that cloud data
 * changed.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.game.ResourceRecommendData;

final class NewFragmentCallbackHandler extends CallbackHandler {

    final ResourceCatNewFragment fragment;

    NewFragmentCallbackHandler(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 539)
    public void onRecvResourceInfo(ResourceRecommendData info, long catId, long typeId, long category) {
        // Filtering on catId, typeId and category 1, the same values the refresh and load-more
        // listeners request with, drops replies meant for other fragments before any loading state
        // is touched.
        if (fragment.catId != catId || fragment.typeId != typeId || category != 1L) {
            return;
        }

        Logger.debug(fragment, "onRecvRecommendInfo info = " + info);
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        // A null adapter, a null info or an unsuccessful info all show the retry toast and leave
        // resourceData unchanged.
        if (fragment.adapter == null || info == null || !info.isSucc()) {
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // A start above 20 marks a later page. For example, a reply with start 40 appends its
        // gameapps and copies start and more while keeping the existing postList. A reply with
        // start 20 replaces resourceData entirely.
        if (info.start > 20) {
            fragment.resourceData.start = info.start;
            fragment.resourceData.more = info.more;
            fragment.resourceData.gameapps.addAll(info.gameapps);
        } else {
            fragment.resourceData = info;
        }
        fragment.adapter.setData(fragment.resourceData.gameapps, fragment.resourceData.postList, true);
    }

    @MessageHandler(message = 534)
    public void onWapDownload(String downloadUrl, String title, String pkg) {
        if (fragment.adapter != null) {
            fragment.adapter.onCloudDataChanged();
        }
    }
}
