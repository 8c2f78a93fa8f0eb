/*
 * Applies latest-list responses to ResourceLatestFragment. It ends the scroll-listener,
 * pull-to-refresh and loading states first, then merges or replaces recommendData and hands its
 * app and post lists to the adapter. Message 534 is forwarded to the adapter's onCloudDataChanged.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.ResourceRecommendData;

final class LatestInfoEventHandler extends CallbackHandler {
  final ResourceLatestFragment fragment;

  LatestInfoEventHandler(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @EventNotifyCenter.MessageHandler(message = 537) public final void onRecvResourceInfo(boolean aIsRefresh, final ResourceRecommendData aInfo) {
    Logger.debug(this.fragment, "onRecvRecommendInfo info = " + aInfo);
    this.fragment.scrollListener.onLoadComplete();
    this.fragment.listView.onRefreshComplete();
    this.fragment.loadingView.setVisibility(View.GONE);
    // A response is applied only when aIsRefresh is true. A false flag falls through to the
    // failure toast even when the data reports success.
    if (aIsRefresh && this.fragment.adapter != null && aInfo != null && aInfo.isSucc()) {
      // For example, start 60 appends the new apps and copies start and more, while start 20 or
      // less replaces recommendData with the response.
      if (aInfo.start > 20) {
        this.fragment.recommendData.start = aInfo.start;
        this.fragment.recommendData.more = aInfo.more;
        this.fragment.recommendData.gameapps.addAll(aInfo.gameapps);
      }
      else this.fragment.recommendData = aInfo;
      this.fragment.adapter.setData(this.fragment.recommendData.gameapps, this.fragment.recommendData.postList, true);
    }
    else Toast.makeText(this.fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
  }

  @EventNotifyCenter.MessageHandler(message = 534)
  public final void onWapDownload(final String aUrl, final String aFilePath, final String aContent) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onCloudDataChanged();
    }
  }
}
