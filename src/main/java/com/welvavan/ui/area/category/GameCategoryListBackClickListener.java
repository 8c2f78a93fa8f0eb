package com.welvavan.ui.area.category;

import android.view.View;

/**
 * The title bar's back button: closes the category's list.
 */
final class GameCategoryListBackClickListener implements View.OnClickListener {
    final GameCategoryListActivity activity;

    GameCategoryListBackClickListener(GameCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
