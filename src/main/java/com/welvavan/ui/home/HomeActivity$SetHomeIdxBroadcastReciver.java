/*
 * Moves the home screen to a requested tab. The tabIdx extra picks both the styled tab, through
 * HomeActivity.selectTab, and the pager page, so the two stay matched.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.resources.ViewIds;

public class HomeActivity$SetHomeIdxBroadcastReciver extends BroadcastReceiver {
    final HomeActivity activity;

    protected HomeActivity$SetHomeIdxBroadcastReciver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int idx = intent.getIntExtra("tabIdx", 0);
        // Values 1 to 3 select pages 1 to 3 directly. A missing extra, 0, or any other value such
        // as 7 falls to the default case and returns to page 0.
        switch (idx) {
            case 1:
                activity.selectTab(ViewIds.bbs_tab);
                // Passing false switches the page without the scroll animation.
                activity.contentPager.setCurrentItem(1, false);
                break;
            case 2:
                activity.selectTab(ViewIds.desc_tab);
                activity.contentPager.setCurrentItem(2, false);
                break;
            case 3:
                activity.selectTab(ViewIds.me_tab);
                activity.contentPager.setCurrentItem(3, false);
                break;
            default:
                activity.selectTab(ViewIds.src_tab);
                activity.contentPager.setCurrentItem(0, false);
                break;
        }
    }
}
