/*
 * Opens the resource search screen from ResourceFineActivity when the bound view is tapped, using
 * the activity's self reference as context.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class ContextActionClickListener implements View.OnClickListener {
    final ResourceFineActivity activity;

    ContextActionClickListener(ResourceFineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openResourceSearch(activity.self);
    }
}
