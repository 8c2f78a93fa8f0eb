package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.utils.GameActions;

/**
 * Shares the ring, then closes the popup.
 */
final class ShareClickListener2
    implements View.OnClickListener
{
    final MoreClickListener2 parent;

    ShareClickListener2(MoreClickListener2 paramMoreClickListener2)
    {
        this.parent = paramMoreClickListener2;
    }

    @Override
    public final void onClick(View paramView)
    {
        GameActions.share(this.parent.adapter.activity, this.parent.ring, false, true);
        this.parent.adapter.dismissPopup();
    }
}
