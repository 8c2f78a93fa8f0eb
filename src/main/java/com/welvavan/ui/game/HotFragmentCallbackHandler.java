/*
 * Replies for the fragment's category and type end its load-more, pull-to-refresh and loading
 * indicators. A failed reply stops there and keeps the old data. A successful reply either
 * replaces or extends the fragment's resourceData, which is then pushed to the adapter. A separate
 * wap-download message only makes the adapter redraw.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.game.ResourceRecommendData;

/**
 * The hot list of one category (tag 2): replies for other categories or tags are dropped.
 */
final class HotFragmentCallbackHandler extends CallbackHandler {

    final ResourceCatHotFragment fragment;

    HotFragmentCallbackHandler(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 539)
    public void onRecvResourceInfo(ResourceRecommendData info, long catId, long typeId, long category) {
        // Any mismatch in category id, type id or the category argument returns before the views
        // are touched, so another fragment's indicators are left alone.
        if (fragment.catId != catId || fragment.typeId != typeId || category != 2L) {
            return;
        }
        Logger.debug(fragment, "onRecvRecommendInfo info = " + info);
        // All three indicators end before the success check, so a failed reply also stops them.
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        // A null adapter, a null reply or an unsuccessful reply each show the toast and keep the
        // data already shown.
        if (fragment.adapter == null || info == null || !info.isSucc()) {
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // a reply with start above 20 is a later page and is appended
        if (info.start > 20) {
            // Only start and more are taken from a later page, and its rows are appended. The next
            // load-more then asks from the new start.
            fragment.resourceData.start = info.start;
            fragment.resourceData.more = info.more;
            fragment.resourceData.gameapps.addAll(info.gameapps);
        } else {
            // A first page (start of 20 or less) replaces the whole object, postList included.
            fragment.resourceData = info;
        }
        // postList always comes from the last reply that replaced the object, because appending
        // never changes it.
        fragment.adapter.setData(fragment.resourceData.gameapps, fragment.resourceData.postList, true);
    }

    @MessageHandler(message = 534)
    public void onWapDownload(String downloadUrl, String title, String pkg) {
        if (fragment.adapter != null) {
            // Any wap download redraws the rows, whatever url, title or package it carries.
            fragment.adapter.onCloudDataChanged();
        }
    }
}
