/*
 * Pairs a list row's data object with the RecommendAdapter item type that describes it.
 */
package com.welvavan.ui.area.detail;

public final class RecommendItem {
    public Object data;
    public RecommendAdapter.ItemType type;
}
