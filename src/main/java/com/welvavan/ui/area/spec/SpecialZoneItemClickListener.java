/*
 * Listens on game cells and shows SpecGameFourDialog for the ZoneGameItem in the tapped view's
 * tag. A view with no tag does nothing.
 */
package com.welvavan.ui.area.spec;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.welvavan.module.area.spec.ZoneGameItem;

/**
 * Opens the description dialog of the game stored in the clicked cell's tag.
 */
final class SpecialZoneItemClickListener implements View.OnClickListener {
    final SpecialZoneItemAdapter adapter;

    SpecialZoneItemClickListener(SpecialZoneItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ZoneGameItem item = (ZoneGameItem) v.getTag();
        if (item != null) {
            // The view's context must be a FragmentActivity, because the dialog is shown, with no
            // tag, through that activity's support fragment manager.
            SpecGameFourDialog.newInstance(item).show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), null);
        }
    }
}
