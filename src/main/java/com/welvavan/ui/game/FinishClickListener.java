/*
 * Closes ResourceFineActivity when the bound view is tapped, by calling finish on the activity.
 */
package com.welvavan.ui.game;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ResourceFineActivity activity;

    FinishClickListener(ResourceFineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
