/*
 * Click listener that finishes its GameStrategyActivity, closing the screen it was created for.
 */
package com.welvavan.ui.area.detail;

import android.view.View;

final class StrategyCloseListener implements View.OnClickListener {
    final GameStrategyActivity activity;

    StrategyCloseListener(GameStrategyActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
