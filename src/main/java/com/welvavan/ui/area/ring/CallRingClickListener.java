/*
 * Binds a ring row's call control: a tap passes the ring to applyRing with flag 1 and the type
 * string that routes a ready file to setRingtone.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.module.area.ring.RingInfo;

final class CallRingClickListener
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;

    CallRingClickListener(RingCenterAdapter adapter, RingInfo ring)
    {
        this.adapter = adapter;
        this.ring = ring;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.applyRing(this.ring, 1, "来电铃声");
    }
}
