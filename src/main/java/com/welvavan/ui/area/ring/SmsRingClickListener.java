/*
 * Binds a ring row's SMS control: a tap calls applyRing with flag 16 and the type string that
 * routes a ready file to setNotificationSound.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.module.area.ring.RingInfo;

final class SmsRingClickListener
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;

    SmsRingClickListener(RingCenterAdapter adapter, RingInfo ring)
    {
        this.adapter = adapter;
        this.ring = ring;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.applyRing(this.ring, 16, "短信铃声");
    }
}
