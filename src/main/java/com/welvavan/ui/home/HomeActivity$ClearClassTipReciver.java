/*
 * Hides the owning activity's bbs_tip dot whenever its broadcast arrives. HomeActivity creates it
 * with itself, registers it in onCreate and unregisters it in onDestroy.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvavan.resources.ViewIds;

public class HomeActivity$ClearClassTipReciver extends BroadcastReceiver {
    final HomeActivity activity;

    protected HomeActivity$ClearClassTipReciver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.findViewById(ViewIds.bbs_tip).setVisibility(View.GONE);
    }
}
