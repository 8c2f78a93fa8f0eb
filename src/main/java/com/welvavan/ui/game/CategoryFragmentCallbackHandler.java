/*
 * Handles the category-list result posted as message 578. It first ends the fragment's loading
 * states, then either shows a failure toast or stores the data and hands its category list to the
 * adapter.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.resource.ResourceCateData;

final class CategoryFragmentCallbackHandler extends CallbackHandler {

    final ResourceCategoryFragment fragment;

    CategoryFragmentCallbackHandler(ResourceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 578)
    public void onRecvTabCategory(boolean succ, ResourceCateData info) {
        Logger.debug(fragment.self, "onRecvTabCategory info = " + info);
        // The load-more footer, pull-to-refresh header and loading view are reset before any
        // checks, so they stop on failure as well as on success.
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        if (!succ || fragment.adapter == null || info == null || !info.isSucc()) {
            // Uses the server's msg when info exists and a fixed fallback text otherwise, so a
            // null response still produces a toast asking the user to pull to retry.
            String msg = info != null ? info.msg : "数据请求失败";
            Toast.makeText(fragment.self.getActivity(), msg + "，请下拉刷新重试",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.cateData = info;
        fragment.adapter.setData(fragment.cateData.catelist);
    }
}
