/*
 * Broadcast receiver that, for any intent it gets, disables the favorite button and asks
 * FavorManager to query the game's favorite state again; GameDetailHandler re-enables the button
 * when a favorite reply arrives.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.module.area.detail.FavorManager;

final class FavoriteStateReceiver extends BroadcastReceiver {
    final ResourceDetailFragment fragment;

    private FavoriteStateReceiver(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    // The byte argument only tells this constructor apart from the private one.
    FavoriteStateReceiver(ResourceDetailFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.favorButton.setEnabled(false);
        FavorManager.getInstance().queryFavor(fragment.gameId);
    }
}
