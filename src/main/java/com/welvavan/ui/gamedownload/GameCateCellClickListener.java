package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.game.GameCategory;

/**
 * Opens an entry of the category page: a ring entry (id 0) the rings, any other its category.
 */
final class GameCateCellClickListener implements View.OnClickListener {
    final GameCateAdapter adapter;
    final GameCategory item;

    GameCateCellClickListener(GameCateAdapter adapter, GameCategory item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (item.getCateID() != 0) {
            AppNavigator.openCategoryList(adapter.context, item.getCateType(), item.getCateID(), item.getTitle());
        } else if ("铃声中心".equals(item.getTitle())) {
            AppNavigator.openRingCenter(adapter.context);
        } else {
            AppNavigator.openRingCategory(adapter.context, 0);
        }
    }
}
