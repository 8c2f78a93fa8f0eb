/*
 * On any click the held screen is passed to AppNavigator, which opens the resource search; the
 * listener keeps no other state.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * The search button of the title bar.
 */
final class FlRightClickListener implements View.OnClickListener {
    final ResourceAcitivity activity;

    FlRightClickListener(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openResourceSearch(activity);
    }
}
