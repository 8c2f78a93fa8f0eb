/*
 * Applies ICC resource-list and banner responses to the fragment. The list handler first ends the
 * load-more, pull-to-refresh and loading states, so the UI stops waiting whatever the result. It
 * then replaces or extends resourceData and gives its app and post lists to the adapter. The
 * banner handler stores the banner info and pushes its list to the title view. A null or failed
 * response, or a null adapter, shows a short toast asking the user to pull down and retry.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.GameBannerInfo;
import com.welvavan.module.game.ResourceRecommendData;

final class IccInfoEventHandler extends CallbackHandler {
  final ResourceIccFragment fragment;

  IccInfoEventHandler(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @EventNotifyCenter.MessageHandler(message = 577) public final void onRecvResourceInfo(final ResourceRecommendData aInfo) {
    Logger.debug(this.fragment, "onRecvIccInfo info = " + aInfo);
    this.fragment.scrollHelper.onLoadComplete();
    this.fragment.listView.onRefreshComplete();
    this.fragment.loadingView.setVisibility(View.GONE);
    if (this.fragment.adapter != null && aInfo != null && aInfo.isSucc()) {
      // Offsets above 20 count as later pages and are merged. For example, start 40 copies start
      // and more and appends the new apps to the old list, while start 20 or lower replaces
      // resourceData outright.
      if (aInfo.start > 20) {
        this.fragment.resourceData.start = aInfo.start;
        this.fragment.resourceData.more = aInfo.more;
        this.fragment.resourceData.gameapps.addAll(aInfo.gameapps);
      }
      else this.fragment.resourceData = aInfo;
      this.fragment.adapter.setData(this.fragment.resourceData.gameapps, this.fragment.resourceData.postList, true);
    }
    else Toast.makeText(this.fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
  }

  @EventNotifyCenter.MessageHandler(message = 578) public final void onRecvResourceBanner(final GameBannerInfo aInfo) {
    Logger.debug(this.fragment, "onRecvResourceBanner info = " + aInfo);
    if (this.fragment.adapter != null && aInfo != null && aInfo.isSucc()) {
      this.fragment.gameMenuData = aInfo;
      this.fragment.gameRecommendTitle.setBannerList(aInfo.getBannerList());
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
