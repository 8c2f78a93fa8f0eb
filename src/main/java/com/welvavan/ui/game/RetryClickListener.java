package com.welvavan.ui.game;

import android.view.View;

/**
 * Asks for the resource's details again after a failed request.
 */
final class RetryClickListener implements View.OnClickListener {
    final ResourceAcitivity activity;

    RetryClickListener(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadGameInfo();
    }
}
