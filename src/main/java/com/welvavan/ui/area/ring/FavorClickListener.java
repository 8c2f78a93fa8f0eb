/*
 * Toggles a ring's favourite mark from its row. A user who is not logged in is sent to the login
 * screen, and neither the icon nor isfavorite changes. Otherwise the icon is swapped at once and
 * RingRequestManager receives the new state.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.resources.DrawableIds;

final class FavorClickListener implements View.OnClickListener
{
  final RingListItemAdapter adapter;
  final ViewHolder holder;
  final RingInfo item;

  FavorClickListener(RingListItemAdapter adapter, RingInfo item, ViewHolder holder)
  {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  public void onClick(View view)
  {
    if (!UserManager.getInstance().isLoggedIn())
    {
      AppNavigator.openLoginDefault(this.adapter.activity);
      return;
    }

    // Only the value 1 counts as favourite; any other value is treated as not favourite and
    // becomes 1 after the tap.
    if (this.item.isfavorite == 1)
    {
      this.holder.ivFavor.setImageResource(DrawableIds.icon_ring_not_favor_new);
      RingRequestManager.getInstance().setFavorite(false, this.item.id);
    }
    else
    {
      this.holder.ivFavor.setImageResource(DrawableIds.icon_ring_favor_new);
      RingRequestManager.getInstance().setFavorite(true, this.item.id);
    }

    // isfavorite follows the request, so the next bind and the next tap see the new state.
    this.item.isfavorite = this.item.isfavorite != 1 ? 1 : 0;
  }
}
