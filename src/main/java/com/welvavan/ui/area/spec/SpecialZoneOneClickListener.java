/*
 * Shows a SpecGameOneDialog for the ZoneSummaryItem in the tapped tile's tag, using the adapter's
 * context, which must be a FragmentActivity for the cast to succeed. A tile with no tag does
 * nothing.
 */
package com.welvavan.ui.area.spec;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvavan.module.area.spec.ZoneSummaryItem;

final class SpecialZoneOneClickListener implements View.OnClickListener {
    final SpecialZoneOneAdapter adapter;

    SpecialZoneOneClickListener(SpecialZoneOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ZoneSummaryItem item = (ZoneSummaryItem) v.getTag();
        if (item != null) {
            SpecGameOneDialog.newInstance(item).show(((FragmentActivity) adapter.context).getSupportFragmentManager(), null);
        }
    }
}
