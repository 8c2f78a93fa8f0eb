/*
 * Click handler that applies the holder's ring through the adapter with a fixed flag and label,
 * then closes the popup.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class ContactClickListener2 implements View.OnClickListener {
    final MoreClickListener2 holder;

    ContactClickListener2(MoreClickListener2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.adapter.applyRing(this.holder.ring, 4096, "联系人铃声");
        this.holder.adapter.dismissPopup();
    }
}
