/*
 * Closes the given NestActivity when the view it is attached to, the title bar's back control, is
 * tapped.
 */
package com.welvavan.ui.area.nest;

import android.view.View;

final class NestBackClickListener implements View.OnClickListener {

    final NestActivity activity;

    NestBackClickListener(NestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
