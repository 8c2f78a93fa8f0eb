/*
 * Share entry of the ring "more" popup: it passes the activity and ring to GameActions.share with
 * flags false and true, then closes the popup.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.utils.GameActions;

final class ShareClickListener implements View.OnClickListener
{
  final MoreClickListener parent;

  ShareClickListener(MoreClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    GameActions.share(this.parent.adapter.activity, this.parent.item, false, true);
    this.parent.adapter.dismissPopup();
  }
}
