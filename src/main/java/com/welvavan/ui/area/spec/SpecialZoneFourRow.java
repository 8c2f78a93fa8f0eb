/*
 * Holds up to four game items for one list row, in slot order; a null slot means the item list ran
 * out, and every later slot is null too.
 */
package com.welvavan.ui.area.spec;

import android.widget.BaseAdapter;

import com.welvavan.module.area.spec.ZoneGameItem;

final class SpecialZoneFourRow {
    ZoneGameItem first;
    ZoneGameItem fourth;
    final BaseAdapter owner;
    ZoneGameItem second;
    ZoneGameItem third;

    private SpecialZoneFourRow(BaseAdapter ownerx) {
        owner = ownerx;
    }

    SpecialZoneFourRow(BaseAdapter ownerx, byte marker) {
        this(ownerx);
    }
}
