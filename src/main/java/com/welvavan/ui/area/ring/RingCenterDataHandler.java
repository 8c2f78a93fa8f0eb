/*
 * Keeps RingCenterActivity's favorite list and selection in step with notifications. Message 550
 * replaces the favorites and pushes them, together with the downloaded rings, into the adapter.
 * Messages 549 and 551 only move the adapter's selection and redraw it, and do nothing while the
 * adapter is null.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingBellData;

final class RingCenterDataHandler extends CallbackHandler {
    RingCenterDataHandler(RingCenterActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 550)
    public final void onRecvRingInfo(RingBellData ringInfo) {
        // A null reply or an empty ringlist keeps the previous favorites, so an empty reply never
        // wipes the shown list. The notice visibility below is updated in every case.
        if (null != ringInfo && ringInfo.ringlist.size() != 0) {
            activity.favoriteRings.clear();
            activity.favoriteRings.addAll(ringInfo.ringlist);
            activity.adapter.updateData(activity.favoriteRings, activity.downloadedRings, true);

        }
        activity.updateNoticeVisibility();
    }

    /**
     * Favor and play-count updates mark that ring as the selected one and redraw.
     */
    @EventNotifyCenter.MessageHandler(message = 549)
    public final void onRingFavorCheck(int ringId) {
        if (null != activity.adapter) {
            activity.adapter.setSelectedId(ringId);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 551)
    public final void playCount(int ringId) {
        if (null != activity.adapter) {
            activity.adapter.setSelectedId(ringId);
            activity.adapter.notifyDataSetChanged();
        }
    }

    final RingCenterActivity activity;
}
