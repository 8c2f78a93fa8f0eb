/*
 * Opens the category list for a row's category, passing its type, id and title.
 */
package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.game.GameCategory;

/**
 * Opens the hot and new lists of a category row's category.
 */
final class GameCategoryClickListener implements View.OnClickListener {
    final GameCategoryAdapter adapter;
    /**
     * Captured when the row was bound.
     */
    final GameCategory item;

    GameCategoryClickListener(GameCategoryAdapter adapter, GameCategory item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openCategoryList(adapter.activity, item.getCateType(), item.getCateID(), item.getTitle());
    }
}
