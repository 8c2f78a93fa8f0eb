/*
 * Holds the left, center and right recommend entries shown in one row.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.module.area.detail.RecommendEntry;

public final class RecommendRow {
    RecommendEntry leftSlot;
    RecommendEntry centerSlot;
    RecommendEntry rightSlot;
}
