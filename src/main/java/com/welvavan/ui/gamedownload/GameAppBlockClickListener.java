/*
 * Opens the category list behind a game block's title, passing the block's type, type id and
 * title.
 */
package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.module.game.GameBlockItem;

/**
 * Opens the category of a game block's title.
 */
final class GameAppBlockClickListener implements View.OnClickListener {
    final GameAppAdapter adapter;
    /**
     * This is the block bound when the row was drawn; a recycled start view gets a new listener.
     */
    final GameBlockItem block;

    GameAppBlockClickListener(GameAppAdapter adapter, GameBlockItem block) {
        this.adapter = adapter;
        this.block = block;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openCategoryList(adapter.activity, block.type, block.typeid, block.title);
    }
}
