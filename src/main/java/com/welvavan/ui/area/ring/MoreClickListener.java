/*
 * Opens or closes the per-row "more" popup, which is kept in the adapter's popupWindow field so
 * the rows share one. A tap while it shows closes it. Otherwise a fresh popup is inflated, and its
 * share, download, contacts and cancel entries get listeners that read this object's adapter and
 * ring. The popup is then shown below the tapped view, shifted on x by the computed offset.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.PopupWindow;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.DensityUtils;

final class MoreClickListener implements View.OnClickListener
{
  final RingListItemAdapter adapter;
  final RingInfo item;

  MoreClickListener(RingListItemAdapter adapter, RingInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public void onClick(View view)
  {
	if (adapter.popupWindow != null && this.adapter.popupWindow.isShowing()){
        this.adapter.dismissPopup();
    } else {	
      // A new view and new entry listeners are built on every open, so each entry acts on the ring
      // of the row that was tapped last.
      View localView = this.adapter.inflater.inflate(LayoutIds.dialog_ring_popupwindow, null);
      localView.findViewById(ViewIds.rly_share).setOnClickListener(new ShareClickListener(this));
      localView.findViewById(ViewIds.rly_download).setOnClickListener(new DownloadClickListener2(this));
      localView.findViewById(ViewIds.rly_contacts).setOnClickListener(new ContactClickListener(this));
      localView.findViewById(ViewIds.rly_cancel).setOnClickListener(new CancelClickListener2(this));

      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height, so the popup sizes to its
      // layout.
      this.adapter.popupWindow = new PopupWindow(localView, -2, -2);
      this.adapter.popupWindow.setFocusable(true);
      // Focusable plus outside-touchable lets a touch outside the popup close it instead of
      // reaching the list.
      this.adapter.popupWindow.setOutsideTouchable(true);
      this.adapter.popupWindow.setBackgroundDrawable(this.adapter.activity.getResources().getDrawable(DrawableIds.bg_ring_popup_more));

      int offsize_x = localView.getWidth() - view.getWidth();
      Logger.debug("RingListItemAdapter", "The offsize of x is %s", new Object[]{Integer.valueOf(offsize_x)});
      this.adapter.popupWindow.showAsDropDown(view, -DensityUtils.px2dip(this.adapter.activity, offsize_x), 0);
    }
  }
}
