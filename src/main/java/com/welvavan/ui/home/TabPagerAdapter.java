/*
 * Supplies the home pager's four fragments. Positions 1 to 3 return new BbsFragment,
 * DiscoveryFragment and MeFragment instances. Position 0, and any other position, asks
 * HomeActivity.createContentFragment, which chooses by package. getCount fixes four pages,
 * matching the four tabs and the activity's offscreen limit of 3.
 */
package com.welvavan.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvavan.ui.base.BaseFragment;

class TabPagerAdapter extends FragmentPagerAdapter {
    final HomeActivity activity;

    TabPagerAdapter(HomeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        BaseFragment f;
        switch (position) {
            case 1:
                f = BbsFragment.newInstance();
                break;
            case 2:
                f = DiscoveryFragment.newInstance();
                break;
            case 3:
                f = MeFragment.newInstance();
                break;
            default:
                f = activity.createContentFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
