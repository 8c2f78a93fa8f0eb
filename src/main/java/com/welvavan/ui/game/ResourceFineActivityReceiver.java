/*
 * Broadcast receiver that, on any intent, has ResourceFineActivity update its download count
 * through the static updateDownloadCount; neither context nor intent is read.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceFineActivityReceiver extends BroadcastReceiver {
    final ResourceFineActivity activity;

    private ResourceFineActivityReceiver(ResourceFineActivity activity) {
        this.activity = activity;
    }

    // The extra byte only tells this constructor apart from the private one.
    ResourceFineActivityReceiver(ResourceFineActivity activity, byte marker) {
        // The marker is ignored, so both constructors only store the activity.
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ResourceFineActivity.updateDownloadCount(activity.self);
    }

}
