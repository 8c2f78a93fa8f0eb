/*
 * Cancel entry of the ring "more" popup: a tap only asks the owning adapter to close the popup.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener
{
  final MoreClickListener parent;

  CancelClickListener2(MoreClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    this.parent.adapter.dismissPopup();
  }
}
