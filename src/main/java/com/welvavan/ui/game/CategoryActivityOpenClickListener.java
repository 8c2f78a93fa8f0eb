/*
 * Click listener that opens the download manager through AppNavigator from the category activity.
 * It passes 0 and false on every click, whatever view fired.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class CategoryActivityOpenClickListener implements View.OnClickListener {

    final ResourceCategoryActivity activity;

    CategoryActivityOpenClickListener(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openDownloadMgr(activity.self, 0, false);
    }
}
