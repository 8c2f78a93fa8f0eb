/*
 * Applies recommended-ring list responses to RingSettingRcmFragment. Message 548 replies tagged
 * with the recommend-index URL end the loading state. They then either append a further page to
 * the fragment's bellData or replace it, and hand the combined ringlist to the adapter; rejected
 * replies show a toast instead. Messages 549 and 551 move the adapter's selection and refresh it.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingBellData;

final class RingSettingRcmDataHandler extends CallbackHandler {
    RingSettingRcmDataHandler(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 548)
    public final void onRecvRingInfo(RingBellData ringInfo, String tag, String from) {
        // Replies carrying any other tag are ignored entirely, including the loading indicators.
        if (tag.equals(ApiUrls.ringRecommendIndexUrl)) {
            Logger.debug(fragment, "onRecvRecommendInfo info = " + ringInfo);
            // The loading UI is ended before the success check, so a failed reply still stops the
            // loading view and the pull-to-refresh animation.
            fragment.scrollHelper.onLoadComplete();
            fragment.listView.onRefreshComplete();
            fragment.loadingView.setVisibility(View.GONE);
            // The failure toast also shows when the adapter is null or the reply's origin is
            // anything other than "from_list".
            if (fragment.ringAdapter != null && ringInfo != null && ringInfo.isSucc() && from.equals("from_list")) {
                // a start beyond the first page means this response continues the current list
                if (ringInfo.start > 20) {
                    // Example: a reply with start 40 keeps the existing ringlist, appends its rows
                    // and takes the new start and more values. A reply with start 20 or less
                    // replaces bellData as a whole.
                    fragment.bellData.start = ringInfo.start;
                    fragment.bellData.more = ringInfo.more;
                    fragment.bellData.ringlist.addAll(ringInfo.ringlist);

                } else {
                    fragment.bellData = ringInfo;
                }
                fragment.ringAdapter.setData(fragment.bellData.ringlist, true);
            } else {
                Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Favor and play-count changes both mark that ring as the selected one and redraw the list.
     */
    @EventNotifyCenter.MessageHandler(message = 549)
    public final void onRingFavorCheck(int ringId) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.setSelectedId(ringId);
            fragment.ringAdapter.refresh();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 551)
    public final void playCount(int ringId) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.setSelectedId(ringId);
            fragment.ringAdapter.refresh();
        }
    }

    final RingSettingRcmFragment fragment;
}
