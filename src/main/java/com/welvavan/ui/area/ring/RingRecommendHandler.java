/*
 * Receives ring-list replies and ring-selection messages for RingRecommendFragment. A "from_list"
 * reply for ringRecommendIndexUrl ends the loading indicators, then either fills or extends
 * fragment.bellData and pushes its ringlist into the adapter, or shows a failure toast. The
 * pull-to-refresh and load-more requests of this tab produce those replies. Messages 549 and 551
 * set the adapter's selectedId and redraw the list.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingBellData;

/** "推荐"Tab的数据更新回调*/
final class RingRecommendHandler extends CallbackHandler
{
    final RingRecommendFragment fragment;


    /** "推荐"Tab的数据更新回调*/
    RingRecommendHandler(RingRecommendFragment fragment)
    {
        this.fragment = fragment;
    }


    @EventNotifyCenter.MessageHandler(message = 548)
    public final void onRecvRingInfo(RingBellData info, String strUrl, String cate)
    {
        // The event is sent for every ring list reply; only replies for the recommend list URL
        // with the "from_list" category belong to this tab.
        if (strUrl.equals(ApiUrls.ringRecommendIndexUrl) && "from_list".equals(cate))
        {
            Logger.info(fragment, "onRecvRecommendInfo info = " + info);
            // Loading indicators stop before the success check, so a failed reply still ends
            // the spinners.
            fragment.scrollHelper.onLoadComplete();
            fragment.listView.onRefreshComplete();
            fragment.loadingView.setVisibility(View.GONE);

            // The category is already "from_list" here, so the toast branch covers a missing
            // adapter or a null or failed reply.
            if (fragment.adapter != null && info != null && info.isSucc() && cate.equals("from_list"))
            {
                // A start above 20 marks a later page: its rings are appended and start and more
                // advance, so RingRecommendLoadMore asks from the new start next. A start of 20 or
                // less replaces bellData whole.
                if (info.start > 20)
                {
                    fragment.bellData.start = info.start;
                    fragment.bellData.more = info.more;
                    fragment.bellData.ringlist.addAll(info.ringlist);
                }
                else
                {
                    fragment.bellData = info;
                }
            }
            else
            {
                Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                return;
            }

            // setData clears every row's playing and clicked flags, so loading a page also resets
            // the play icons.
            fragment.adapter.setData(fragment.bellData.ringlist, true);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 549)
    public final void onRingFavorCheck(int ringId)
    {
        if (fragment.adapter != null)
        {
            // selectedId decides which rendered rows clear the adapter's play counter in getView.
            fragment.adapter.setSelectedId(ringId);
            fragment.adapter.refreshAll();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 551)
    public final void playCount(int ringId)
    {
        if (fragment.adapter != null)
        {
            fragment.adapter.setSelectedId(ringId);
            fragment.adapter.refreshAll();
        }
    }
}
