package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneGameItem;

/**
 * Up to four items for one list row, filled in order. Slots after the last item stay null.
 */
final class SpecialZoneFourRow {
    ZoneGameItem first;
    ZoneGameItem fourth;
    final SpecialZoneFourAdapter owner;
    ZoneGameItem second;
    ZoneGameItem third;

    private SpecialZoneFourRow(SpecialZoneFourAdapter ownerx) {
        owner = ownerx;
    }

    /**
     * The byte argument is not used; this only delegates.
     */
    SpecialZoneFourRow(SpecialZoneFourAdapter ownerx, byte marker) {
        this(ownerx);
    }
}
