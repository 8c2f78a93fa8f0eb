/*
 * Applies fine-resource events to ResourceFineFragment. A resource-info response first ends the
 * load-more state, the pull-to-refresh and the loading view. It then merges or replaces fineData
 * and gives the adapter its game apps and post list, or shows a fixed failure toast asking for a
 * pull-down retry. A web-download event only calls onCloudDataChanged.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.game.ResourceRecommendData;

final class ResourceFineResourceInfoHandler extends CallbackHandler {
    final ResourceFineFragment fragment;

    ResourceFineResourceInfoHandler(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 553)
    public final void onRecvResourceInfo(boolean succ, ResourceRecommendData info) {
        Logger.debug(fragment, "onRecvResourceInfo info = " + info);
        fragment.scrollHelper.onLoadComplete();
        fragment.listView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        // A null adapter also counts as failure and shows the toast.
        if (succ && fragment.adapter != null && info != null && info.isSucc()) {
            // Example: start 40 copies start and more into the existing fineData and appends the
            // apps, keeping the old postList; start 20 or 0 replaces fineData wholesale.
            if (info.start > 20) {
                fragment.fineData.start = info.start;
                fragment.fineData.more = info.more;
                fragment.fineData.gameapps.addAll(info.gameapps);
            } else {
                fragment.fineData = info;
            }
            fragment.adapter.setData(fragment.fineData.gameapps, fragment.fineData.postList, true);
        } else {
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    @MessageHandler(message = 534)
    public final void onWapDownload(String url, String appName, String packName) {
        if (fragment.adapter != null) {
            fragment.adapter.onCloudDataChanged();
        }
    }
}
