/*
 * Keeps the tab bar in step with swipes by mapping each selected pager position to a tab id and
 * calling HomeActivity.selectTab. It uses the same mapping as the tab-index broadcast receiver.
 * Positions other than 1 to 3 fall to the first tab, and scroll callbacks do nothing.
 */
package com.welvavan.ui.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.welvavan.resources.ViewIds;

class TabPageListener implements OnPageChangeListener {
    final HomeActivity activity;

    TabPageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        switch (position) {
            case 1:
                activity.selectTab(ViewIds.bbs_tab);
                break;
            case 2:
                activity.selectTab(ViewIds.desc_tab);
                break;
            case 3:
                activity.selectTab(ViewIds.me_tab);
                break;
            default:
                activity.selectTab(ViewIds.src_tab);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }
}
