/*
 * Shows a SpecGameFourDialog for the ZoneGameItem in the tapped tile's tag, using the adapter's
 * context, which must be a FragmentActivity for the cast to succeed. A tile with no tag does
 * nothing.
 */
package com.welvavan.ui.area.spec;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvavan.module.area.spec.ZoneGameItem;

final class SpecialZoneFourClickListener implements View.OnClickListener {
    final SpecialZoneFourAdapter adapter;

    SpecialZoneFourClickListener(SpecialZoneFourAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ZoneGameItem item = (ZoneGameItem) v.getTag();
        if (item != null) {
            SpecGameFourDialog.newInstance(item).show(((FragmentActivity) adapter.context).getSupportFragmentManager(), null);
        }
    }
}
