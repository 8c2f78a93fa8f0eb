/*
 * Opens the detail screen for a tapped nest article, using the ArticleItem stored in the clicked
 * view's tag. The item's style picks the screen: a web page, a nest screen, or nothing.
 */
package com.welvavan.ui.area.nest;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.nest.ArticleItem;

final class NestItemClickListener implements View.OnClickListener {
    final NestRecommendAdapter owner;

    NestItemClickListener(NestRecommendAdapter adapter) {
        owner = adapter;
    }

    public final void onClick(View view) {
        // The tag must be an ArticleItem or null; any other tag type throws ClassCastException
        // here.
        ArticleItem articleTag = (ArticleItem) view.getTag();
        // A view with no tag does nothing, so rows without an article stay inert.
        if (articleTag != null)
            switch (articleTag.style) {
                // Styles 0 and 5 open a web page, which needs only the article URL and title.
                case 0:
                case 5:
                    AppNavigator.openSpecWap(view.getContext(), articleTag.articleUrl, articleTag.title);
                    break;
                // Styles 8 and 9 both open the nest screen with every article field. The style is
                // passed along, so the target can still tell them apart.
                case 8:
                    AppNavigator.openNest(view.getContext(), articleTag.id, articleTag.title, articleTag.desc,
                            articleTag.style, articleTag.articleUrl);
                    break;
                case 9: {
                    AppNavigator.openNest(view.getContext(), articleTag.id, articleTag.title, articleTag.desc,
                            articleTag.style, articleTag.articleUrl);
                    break;
                }
                // Any other style is ignored without error.
                default:
                    break;
            }
    }
}
