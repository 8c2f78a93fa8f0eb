package com.welvavan.framework.base.widget.pager;

import android.support.v4.app.Fragment;

/**
 * A page of a pager. The pager's PagerSelectedAdapter tells the page when it becomes the selected
 * one, and SelectedViewPager tells it when a scroll has settled on it.
 */
public class PagerFragment extends Fragment {

    /**
     * Called when this page becomes the pager's selected page.
     *
     * @param index the page's position
     */
    public void onSelected(int index) {
    }

    /**
     * Called when the pager's scroll comes to rest on this page.
     *
     * @param index the page's position
     */
    public void onPageScrollComplete(int index) {
    }
}
