/*
 * Applies game-detail and favorite replies to the detail fragment. A detail reply is bound only
 * when it matches the fragment's gameId. Both favorite replies re-enable the favorite button and
 * set its state on success, and the like reply also shows a toast.
 */
package com.welvavan.ui.game;

import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.GameDetailInfo;

final class GameDetailHandler extends CallbackHandler {
    final ResourceDetailFragment fragment;

    GameDetailHandler(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 532)
    public final void onRecvGameDetail(boolean status, GameDetailInfo info) {
        // A null info passes this check only so that it is logged as an error below; a reply for
        // another game is ignored without a log.
        if (info == null || fragment.gameId == info.gameinfo.appid) {
            if (!status || info == null) {
                Logger.error(this, "onRecvGameDetail no recv, info = " + fragment.gameId);
            } else {
                fragment.bindGameDetail(info);
            }
        }
    }

    @EventNotifyCenter.MessageHandler(message = 536)
    public final void onRecvCheckGameLike(boolean status, boolean favorite, String code) {
        // The button is re-enabled before the status check, so a failed query cannot leave it
        // stuck disabled.
        fragment.favorButton.setEnabled(true);
        if (status) {
            fragment.setFavor(favorite);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 581)
    public final void onReceLikeGame(boolean status, boolean favorite, String code) {
        fragment.favorButton.setEnabled(true);
        if (status) {
            fragment.setFavor(favorite);
            // One of two fixed messages is chosen by the new favorite state; on failure the
            // returned code is shown instead.
            String summary = favorite ? "\u6536\u85cf\u6210\u529f" : "\u53d6\u6d88\u6536\u85cf\u6210\u529f";
            Toast.makeText(fragment.getActivity(), summary,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), code,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
