/*
 * Opens the target of a clicked MenuBannerInfo item, starting it from the owning
 * GameRecommendTitle's activity.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;
import com.welvavan.module.home.MenuBannerInfo;

final class RecommendItemClickListener2 implements AdapterView.OnItemClickListener {
    final GameRecommendTitle title;

    RecommendItemClickListener2(GameRecommendTitle title) {
        this.title = title;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at this position must be a MenuBannerInfo, or the cast throws.
        MenuBannerInfo item = (MenuBannerInfo) parent.getAdapter().getItem(position);
        // opentype picks the screen: 2 opens a resource, 3 a resource topic detail with a fixed
        // title, and 4 a game topic list, each keyed by openid. Any other value does nothing.
        switch (item.opentype) {
            case 2:
                AppNavigator.openResource(this.title.activity, item.openid);
                return;
            case 3:
                AppNavigator.openResourceTopicDetail(this.title.activity, item.openid, "专题名称");
                return;
            case 4:
                AppNavigator.openGameTopicList(this.title.activity, item.openid);
                return;
            default:
                return;
        }
    }

}
