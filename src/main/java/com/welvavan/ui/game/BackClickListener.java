/*
 * Click handler for the resource activity's back control that finishes it with no result set.
 */
package com.welvavan.ui.game;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ResourceAcitivity activity;

    BackClickListener(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
