/*
 * Builds the ring home page from three separate replies: the recommended, hot and new lists. Each
 * reply is identified by its source url and the "from_tab" origin, trimmed to its first five
 * rings, and stored in the fragment's matching list. The loading view is hidden and the adapter
 * gets all three lists together only once every list holds items, so the page appears whatever
 * order the replies arrive in. Favorite-check and play-count messages update one item by position
 * and then refresh the adapter.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingBellData;

final class RingInfoHandler extends CallbackHandler{
    final ResourceRingFragment fragment;

    RingInfoHandler(ResourceRingFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message=548)
    public final void onRecvRingInfo(RingBellData ringbinfo,String src_url, String from)
    {
        Logger.debug(fragment, "onRecvRecommendInfo info = " + ringbinfo);

        // The pull-to-refresh indicator is ended for every reply, including failed ones.
        fragment.listView.onRefreshComplete();

        if (fragment.adapter != null && ringbinfo != null && ringbinfo.isSucc()) {
            // A reply from any other url, or from an origin other than "from_tab", changes no list
            // but still reaches the all-three check below.
            if(src_url.equals(ApiUrls.ringRecommendIndexUrl) && from.equals("from_tab"))
            {
                if (!CollectionUtils.isEmpty(fragment.recommendList)) {
                    fragment.recommendList.clear();
                }
                // The list is cleared first, so a new reply replaces the old entries instead of
                // adding to them. Example: a 12-ring reply keeps rings 0 to 4, and a 3-ring reply
                // keeps all three.
                fragment.recommendList.addAll(ringbinfo.ringlist.subList(0, Math.min(5, ringbinfo.ringlist.size())));
            }
            else if (src_url.equals(ApiUrls.ringHotListUrl) && from.equals("from_tab"))
            {
                if (!CollectionUtils.isEmpty(fragment.hotList)) {
                    fragment.hotList.clear();
                }
                fragment.hotList.addAll(ringbinfo.ringlist.subList(0, Math.min(5, ringbinfo.ringlist.size())));
            }
            else if (src_url.equals(ApiUrls.ringNewsListUrl) && from.equals("from_tab"))
            {
                if (!CollectionUtils.isEmpty(fragment.newList)) {
                    fragment.newList.clear();
                }
                fragment.newList.addAll(ringbinfo.ringlist.subList(0, Math.min(5, ringbinfo.ringlist.size())));
            }

            // Until each of the three lists has been filled, replies are only stored and the view
            // is not updated.
            if (!CollectionUtils.isEmpty(fragment.recommendList) && 
                    !CollectionUtils.isEmpty(fragment.hotList)  && 
                    !CollectionUtils.isEmpty(fragment.newList)) {
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.adapter.setData(
                            fragment.recommendList, 
                            fragment.hotList, 
                            fragment.newList, 
                            true);
            }
        } else {
            Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
        }
    }

    @EventNotifyCenter.MessageHandler(message=549)
    public final void onRingFavorCheck(int position)
    {
        if (fragment.adapter != null)
        {
            fragment.adapter.updateItem(position);
            fragment.adapter.refresh();
        }
    }

    @EventNotifyCenter.MessageHandler(message=551)
    public final void playCount(int position)
    {
        if (fragment.adapter != null)
        {
            fragment.adapter.updateItem(position);
            fragment.adapter.refresh();
        }
    }
}
