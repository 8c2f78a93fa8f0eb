package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.resources.ViewIds;

/**
 * Tab bar clicks: a tab, or the cell around it, highlights the tab and shows its page at once.
 */
class TabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page indices follow TabPagerAdapter: 0 content, 1 forum, 2 discovery, 3 me.
        int id = v.getId();
        if (id == ViewIds.bbs_tab || id == ViewIds.rly_bbs_tab) {
            show(ViewIds.bbs_tab, 1);
        } else if (id == ViewIds.desc_tab || id == ViewIds.rly_desc_tab) {
            show(ViewIds.desc_tab, 2);
        } else if (id == ViewIds.me_tab) {
            show(ViewIds.me_tab, 3);
        } else {
            show(ViewIds.src_tab, 0);
        }
    }

    private void show(int tabId, int page) {
        activity.selectTab(tabId);
        activity.contentPager.setCurrentItem(page, false);
    }
}
