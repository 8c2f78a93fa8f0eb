/*
 * Holds up to four article items for one list row, in slot order. setItems fills slots from first
 * onward, so once a slot is null every later slot is null too.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneArticleItem;

final class SpecialZoneArticleRow {
    ZoneArticleItem first;
    ZoneArticleItem fourth;
    final SpecialZoneArticleAdapter owner;
    ZoneArticleItem second;
    ZoneArticleItem third;

    private SpecialZoneArticleRow(SpecialZoneArticleAdapter ownerx) {
        owner = ownerx;
    }

    SpecialZoneArticleRow(SpecialZoneArticleAdapter ownerx, byte marker) {
        this(ownerx);
    }
}
