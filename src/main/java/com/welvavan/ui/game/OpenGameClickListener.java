/*
 * Launches the loaded game on tap through GameActions.openGame. If the fragment has no game detail
 * yet, it shows a fixed toast message instead and opens nothing.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.utils.GameActions;

final class OpenGameClickListener implements View.OnClickListener {
    final ResourceDetailFragment fragment;

    OpenGameClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.gameDetail != null) {
            GameActions.openGame(fragment.getActivity(), fragment.gameDetail.gameinfo, true, false);
        } else {
            AppNavigator.showToast(fragment.getActivity(), "\u8bf7\u91cd\u65b0\u52a0\u8f7d\u672c\u9875\u9762");
        }
    }
}
