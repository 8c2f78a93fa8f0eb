/*
 * Opens the ArticleItem stored as the clicked view's tag as a web page, using its URL and title. A
 * view with no tag is ignored.
 */
package com.welvavan.ui.area.detail;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.nest.ArticleItem;

final class RecommendLinkClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    RecommendLinkClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ArticleItem item = (ArticleItem) v.getTag();
        if (item != null) {
            AppNavigator.openSpecWap(v.getContext(), item.articleUrl, item.title);
        }
    }
}
