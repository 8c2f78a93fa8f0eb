/*
 * Opens the article stored as the tag of a tapped grid cell. Styles 0 and 5 go to
 * AppNavigator.openSpecWap with the article URL and title. Styles 8 and 9 open another nest page
 * with the article's id, title, description, style and URL. Views with no tag and all other styles
 * do nothing.
 */
package com.welvavan.ui.area.nest;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.nest.ArticleItem;

final class NestGridClickListener implements View.OnClickListener {

    final NestGridAdapter adapter;

    NestGridClickListener(NestGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The cast relies on NestGridAdapter setting an ArticleItem as the tag of every filled
        // cell.
        final ArticleItem item = (ArticleItem) v.getTag();
        if (item == null)
            return;
        switch (item.style) {
            case 0:
            case 5:
                AppNavigator.openSpecWap(v.getContext(), item.articleUrl, item.title);
                break;
            case 8:
            case 9:
                // Passing the style through makes NestActivity pick NestOneFragment for 8 and
                // NestTwoFragment for 9.
                AppNavigator.openNest(v.getContext(), item.id, item.title, item.desc, item.style, item.articleUrl);
                break;
            default:

        }

    }
}
