package com.welvavan.ui.profile;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.game.ResourceRecommendData;

/**
 * Takes the pages of the favourite list (event 535) into the fragment.
 */
final class PostCallbackHandler extends CallbackHandler {
    final ResourceFavorFragment fragment;

    PostCallbackHandler(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every reply ends the load state, the refresh and the loading view before success is
     * checked. A page whose start is past 20 is a later page and is appended; any other replaces
     * the list.
     */
    @MessageHandler(message = 535)
    public final void onRecvFavorList(boolean succ, ResourceRecommendData info) {
        Logger.debug(fragment, "onRecvFavorList info = " + info);
        fragment.scrollListener.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        if (succ && fragment.adapter != null && info != null && info.isSucc()) {
            if (info.start > 20 && fragment.favorData != null) {
                fragment.favorData.start = info.start;
                fragment.favorData.more = info.more;
                fragment.favorData.gameapps.addAll(info.gameapps);
            } else {
                fragment.favorData = info;
            }
            fragment.adapter.setData(fragment.favorData.gameapps, fragment.favorData.postList, true);
        } else {
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
        }
    }
}
