/*
 * Binds a ring row's alarm control: a tap passes the ring to the adapter's applyRing with flag 256
 * and the type string that routes a ready file to setAlarmSound.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.module.area.ring.RingInfo;

final class AlarmRingClickListener
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;

    AlarmRingClickListener(RingCenterAdapter adapter, RingInfo ring)
    {
        this.adapter = adapter;
        this.ring = ring;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.applyRing(this.ring, 256, "闹钟铃声");
    }
}
