/*
 * Handles the share entry of a ring's more popup: it passes the adapter's activity and the ring to
 * GameActions.share with false and true, then closes the popup.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.utils.GameActions;

final class ShareClickListener2
    implements View.OnClickListener
{
    final MoreClickListener2 parent;

    ShareClickListener2(MoreClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view)
    {
        GameActions.share(this.parent.adapter.activity, this.parent.ring, false, true);
        this.parent.adapter.dismissPopup();
    }
}
