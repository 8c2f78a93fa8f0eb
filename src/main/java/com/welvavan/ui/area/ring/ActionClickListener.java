/*
 * Click handler that only closes the adapter's popup, reaching the adapter through the holder it
 * was given.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final MoreClickListener2 holder;

    ActionClickListener(MoreClickListener2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.adapter.dismissPopup();
    }
}
