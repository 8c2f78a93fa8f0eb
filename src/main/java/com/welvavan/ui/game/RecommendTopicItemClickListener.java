/*
 * Handles a click on a BannerInfo item in the recommended-topic list. It opens the screen chosen
 * by the item's opentype from the owning GameRecommendTitle's activity, then records the click
 * position with AppConstants.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;
import com.welvavan.AppConstants;
import com.welvavan.module.home.BannerInfo;
import com.welvavan.widget.dialog.EntryDialog;

final class RecommendTopicItemClickListener implements AdapterView.OnItemClickListener {
    final GameRecommendTitle title;

    RecommendTopicItemClickListener(GameRecommendTitle title) {
        this.title = title;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at this position must be a BannerInfo, or the cast throws.
        BannerInfo item = (BannerInfo) parent.getAdapter().getItem(position);
        // 0 and 1 both open the category list for openid, passing 0L or 1L as the second argument.
        // 2, 3 and 4 behave as in RecommendItemClickListener2, 6 opens the photo wall and 7 shows
        // an EntryDialog.
        switch (item.opentype) {
            case 0:
                AppNavigator.openCategoryList(this.title.activity, 0L, item.openid, "分类详情");
                break;
            case 1:
                AppNavigator.openCategoryList(this.title.activity, 1L, item.openid, "分类详情");
                break;
            case 2:
                AppNavigator.openResource(this.title.activity, item.openid);
                break;
            case 3:
                AppNavigator.openResourceTopicDetail(this.title.activity, item.openid, "专题名称");
                break;
            case 4:
                AppNavigator.openGameTopicList(this.title.activity, item.openid);
                break;
            case 6:
                AppNavigator.openPhotoWall(this.title.activity);
                break;
            case 7:
                new EntryDialog(this.title.activity, null).show();
                break;
        }

        // This runs after the switch for every opentype, including 5 and unknown values that open
        // nothing.
        AppConstants.getInstance().trackRecommendClick(position);
    }

}
