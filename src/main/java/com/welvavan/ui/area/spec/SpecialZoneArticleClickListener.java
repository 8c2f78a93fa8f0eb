/*
 * Opens the article behind a tapped tile: it takes the ZoneArticleItem that
 * SpecialZoneArticleAdapter stored in the tile's tag and passes its URL and title to
 * AppNavigator.openSpecWap; a tile with no tag does nothing.
 */
package com.welvavan.ui.area.spec;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.spec.ZoneArticleItem;

final class SpecialZoneArticleClickListener implements View.OnClickListener {
    final SpecialZoneArticleAdapter adapter;

    SpecialZoneArticleClickListener(SpecialZoneArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ZoneArticleItem item = (ZoneArticleItem) v.getTag();
        if (item != null) {
            AppNavigator.openSpecWap(v.getContext(), item.articleUrl, item.title);
        }
    }
}
