package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CategoryActivityTaskReceiver extends BroadcastReceiver {

    final ResourceCategoryActivity activity;

    /**
     * The constructor is private, so only this class can create an instance.
     */
    private CategoryActivityTaskReceiver(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast it receives refreshes the list. The intent's extras are not read.
        activity.self.updateGameListView();
    }
}
