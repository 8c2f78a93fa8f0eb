/*
 * Applies resource-list responses to the classic movie fragment. It acts only on responses whose
 * category and type ids equal the fragment's static catId and typeId and whose tag is 1, the tag
 * its requests send. Other responses on message 539 are ignored with no toast. A matching response
 * ends the loading states, then replaces or extends recommendData before handing its lists to the
 * adapter.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.ResourceRecommendData;

final class MovieClassicInfoEventHandler extends CallbackHandler {
  final ResourceMovieClassicFragment fragment;

  MovieClassicInfoEventHandler(final ResourceMovieClassicFragment aFragment) {
    this.fragment = aFragment;
  }

  @EventNotifyCenter.MessageHandler(message = 539) public final void onRecvResourceInfo(final ResourceRecommendData aInfo, final long aCatId, final long aTypeId, final long aTag) {
    if (ResourceMovieClassicFragment.catId == aCatId && ResourceMovieClassicFragment.typeId == aTypeId && aTag == 1L) {
      Logger.debug(this.fragment, "onRecvRecommendInfo info = " + aInfo);
      this.fragment.scrollListener.onLoadComplete();
      this.fragment.listView.onRefreshComplete();
      this.fragment.loadingView.setVisibility(View.GONE);
      if (this.fragment.adapter != null && aInfo != null && aInfo.isSucc()) {
        // For example, start 40 appends the new apps to the current list and copies start and
        // more, while start 20 or 0 replaces recommendData with the response.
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
  }

  @EventNotifyCenter.MessageHandler(message = 534)
  public final void onWapDownload(final String aUrl, final String aFilePath, final String aContent) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onCloudDataChanged();
    }
  }
}
