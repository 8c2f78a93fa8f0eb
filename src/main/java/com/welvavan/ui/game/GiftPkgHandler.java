/*
 * Applies gift-package responses to ResourceGiftPkgFragment. The gift-list response hides the
 * loading view and then shows the no-gift view, fills the adapter, or logs. The gift-code response
 * forwards the code only when succ is true.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.area.GiftListInfo;

final class GiftPkgHandler extends CallbackHandler {
    final ResourceGiftPkgFragment fragment;

    GiftPkgHandler(ResourceGiftPkgFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 556)
    public final void onRecvGiftInfo(boolean succ, GiftListInfo info) {
        fragment.loadingView.setVisibility(View.GONE);
        // An empty list shows the no-gift view even when succ is false; a null info or giftlist
        // falls through to the log.
        if (info != null && info.giftlist != null && info.giftlist.size() == 0) {
            fragment.noGiftView.setVisibility(View.VISIBLE);
        } else if (succ && info != null && info.giftlist != null) {
            fragment.adapter.setGifts(info.giftlist, true);
            fragment.adapter.notifyDataSetChanged();
        } else {
            // The log carries the fragment's gameId, not the info.
            Logger.error(this, "onRecvGiftInfo no recv, info = " + fragment.gameId);
        }
    }

    @MessageHandler(message = 557)
    public final void onRecvGiftCode(boolean succ, String giftCode) {
        if (succ) {
            fragment.adapter.setGiftCode(giftCode);
        }
    }
}
