/*
 * Toggles a ring's favourite state from its row. For a logged-in user the icon changes at once, a
 * request goes through RingRequestManager and the ring's isfavorite value flips; a logged-out user
 * is sent to the login screen and nothing changes.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;

final class FavorClickListener2
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;
    /**
     * The holder belongs to the row's view, so the icon is set directly and the adapter is not
     * notified.
     */
    final ItemViewHolder holder;

    FavorClickListener2(RingCenterAdapter adapter, RingInfo ring, ItemViewHolder holder)
    {
        this.adapter = adapter;
        this.ring = ring;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        int i = 0;
        if (UserManager.getInstance().isLoggedIn())
        {
            if (this.ring.isfavorite == 1)
            {
                this.holder.favorIcon.setImageResource(R.drawable.icon_ring_not_favor_new);
                RingRequestManager.getInstance().setFavorite(false, this.ring.id);
            }
            else
            {
                this.holder.favorIcon.setImageResource(R.drawable.icon_ring_favor_new);
                RingRequestManager.getInstance().setFavorite(true, this.ring.id);
            }
            // The local isfavorite flag follows the request, so the next tap sends the other one.
            RingInfo localRingInfo = this.ring;
            // For example, isfavorite 1 sends setFavorite(false) and leaves i at 0, while 0 or any
            // other value sends setFavorite(true) and sets it to 1.
            if (this.ring.isfavorite != 1)
                i = 1;
            localRingInfo.isfavorite = i;
        }
        else
        {
            AppNavigator.openLoginDefault(this.adapter.activity);
        }
    }
}
