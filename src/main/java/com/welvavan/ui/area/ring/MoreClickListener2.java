/*
 * Toggles the more popup for a ring row. A tap while the adapter's popup is showing dismisses it;
 * otherwise a new popup is inflated with share, download, contacts and cancel entries, whose
 * listeners keep this one as parent to reach the adapter and ring. The popup is stored in the
 * adapter's morePopup so dismissPopup and the next tap can find it.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.PopupWindow;

import com.welvavan.R;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.utils.DensityUtils;

final class MoreClickListener2
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;

    MoreClickListener2(RingCenterAdapter adapter, RingInfo ring)
    {
        this.adapter = adapter;
        this.ring = ring;
    }

    @Override
    public final void onClick(View view)
    {
        if ((this.adapter.morePopup != null) && (this.adapter.morePopup.isShowing()))
            this.adapter.dismissPopup();
        else
        {
            View localView = this.adapter.inflater.inflate(R.layout.dialog_ring_popupwindow, null);
            localView.findViewById(R.id.rly_share).setOnClickListener(new ShareClickListener2(this));
            localView.findViewById(R.id.rly_download).setOnClickListener(new DownloadClickListener3(this));
            localView.findViewById(R.id.rly_contacts).setOnClickListener(new ContactClickListener2(this));
            localView.findViewById(R.id.rly_cancel).setOnClickListener(new ActionClickListener(this));
            // -2 is WRAP_CONTENT for both width and height.
            this.adapter.morePopup = new PopupWindow(localView, -2, -2);
            this.adapter.morePopup.setFocusable(true);
            this.adapter.morePopup.setOutsideTouchable(true);
            this.adapter.morePopup.setBackgroundDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.bg_ring_popup_more));
            // The x offset is the popup content's width minus the anchor's width, converted from
            // pixels by DensityUtils.px2dip and negated, so showAsDropDown shifts the popup left
            // by that amount.
            int i = localView.getWidth() - view.getWidth();
            Logger.debug("RingCenterAdapter", "The offsize of x is %s", Integer.valueOf(i));
            PopupWindow localPopupWindow = this.adapter.morePopup;
            int j = -DensityUtils.px2dip(this.adapter.activity, i);
            localPopupWindow.showAsDropDown(view, j, 0);
        }
    }
}
