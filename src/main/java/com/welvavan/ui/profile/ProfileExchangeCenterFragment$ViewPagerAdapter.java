/*
 * Supplies a ViewPager with a fixed list of page views that are built in advance. Each view is
 * added to the pager when its page is instantiated and removed when it is destroyed. The view
 * itself is returned as the page key, so the match in isViewFromObject is an identity check.
 */
package com.welvavan.ui.profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {
    public List<View> pages;
    private final String[] pageTitles = new String[]{"\u846b\u82a6", "\u8d21\u732e\u503c", "\u89c4\u5219"};

    public ViewPagerAdapter(List<View> page) {
        super();
        this.pages = page;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 have titles, so the page list is expected to hold exactly three
        // views.
        return pageTitles[position];
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pViewPager = ((ViewPager) container);
        // The view goes in at child index 0, and the same view is returned as the key that
        // destroyItem later receives.
        pViewPager.addView(pages.get(position), 0);
        return pages.get(position);
    }
}
