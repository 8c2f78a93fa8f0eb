/*
 * Toggles the game's favorite state on tap; users who are not logged in are sent to the login
 * screen instead.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.module.area.detail.FavorManager;

final class FavoriteClickListener implements View.OnClickListener {
    final ResourceDetailFragment fragment;

    FavoriteClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            AppNavigator.openLoginDefault(fragment.getActivity());
            return;
        }
        // The tapped view's tag holds the current state, and a missing tag counts as not favored,
        // so the tap adds the favorite. favorButton is disabled here and is re-enabled by
        // GameDetailHandler's favorite reply handlers.
        Boolean favored = (Boolean) v.getTag();
        fragment.favorButton.setEnabled(false);
        if (favored != null && favored) {
            FavorManager.getInstance().setFavor(fragment.gameId, false);
        } else {
            FavorManager.getInstance().setFavor(fragment.gameId, true);
        }
    }
}
