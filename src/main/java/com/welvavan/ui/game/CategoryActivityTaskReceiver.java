/*
 * Broadcast receiver that ignores the intent's contents. On every broadcast it receives, it asks
 * the category activity to recompute its download count.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CategoryActivityTaskReceiver extends BroadcastReceiver {

    final ResourceCategoryActivity activity;

    CategoryActivityTaskReceiver(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResourceCategoryActivity.updateDownloadCount(activity.self);
    }
}
