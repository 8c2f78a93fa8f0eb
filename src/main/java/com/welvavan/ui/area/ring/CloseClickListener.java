/*
 * Finishes the RingCatListActivity it was built with when the view it is attached to is clicked,
 * closing that screen.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    final RingCatListActivity activity;


    CloseClickListener(RingCatListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
