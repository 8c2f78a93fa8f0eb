package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * Closes the popup with no other action.
 */
final class CancelClickListener2 implements View.OnClickListener
{
  final MoreClickListener parent;

  CancelClickListener2(MoreClickListener paramMySPropertyListItemAdapter)
  {
    this.parent = paramMySPropertyListItemAdapter;
  }

  public void onClick(View paramView)
  {
    this.parent.adapter.dismissPopup();
  }
}
