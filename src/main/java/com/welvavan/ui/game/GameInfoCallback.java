package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.area.GameDetailInfo;

/**
 * The detail reply of the screen's resource: shown on success, otherwise the retry view.
 */
final class GameInfoCallback extends CallbackHandler {
    final ResourceAcitivity activity;

    GameInfoCallback(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message = 532)
    public final void onRecvGameDetail(boolean succ, GameDetailInfo detail) {
        // Replies for another game id (a plug-in's download dialog asks too) are not this screen's.
        if (detail != null && detail.gameinfo.appid != activity.gameId) {
            return;
        }
        Logger.debug(activity, "onRecvGameDetail succ = " + succ);
        if (succ && detail != null) {
            activity.gameInfo = detail.gameinfo;
            ResourceAcitivity.bindGameDetail(activity, detail);
            ResourceAcitivity.hideLoading(activity, false);
        } else {
            ResourceAcitivity.showRetry(activity);
        }
    }
}
