/*
 * Click listener that finishes the owning category activity whenever the view it is attached to is
 * clicked.
 */
package com.welvavan.ui.game;

import android.view.View;

final class CategoryActivityFinishListener implements View.OnClickListener {

    final ResourceCategoryActivity activity;

    CategoryActivityFinishListener(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
