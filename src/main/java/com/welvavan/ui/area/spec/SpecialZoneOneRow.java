/*
 * Holds up to four summary items for one list row, in slot order; a null slot means the item list
 * ran out, and every later slot is null too.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneSummaryItem;

final class SpecialZoneOneRow {
    ZoneSummaryItem first;
    ZoneSummaryItem fourth;
    final SpecialZoneOneAdapter owner;
    ZoneSummaryItem second;
    ZoneSummaryItem third;

    private SpecialZoneOneRow(SpecialZoneOneAdapter ownerx) {
        owner = ownerx;
    }

    SpecialZoneOneRow(SpecialZoneOneAdapter ownerx, byte marker) {
        this(ownerx);
    }
}
