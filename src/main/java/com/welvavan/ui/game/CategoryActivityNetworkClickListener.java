/*
 * Click listener that opens the resource search screen through AppNavigator, starting from the
 * category activity's self reference. It ignores which view was clicked.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.View;

import com.welvavan.AppNavigator;

final class CategoryActivityNetworkClickListener implements View.OnClickListener {

    final ResourceCategoryActivity activity;

    CategoryActivityNetworkClickListener(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activity.self is cast because openResourceSearch is called with a Context.
        AppNavigator.openResourceSearch(activity.self);
    }
}
