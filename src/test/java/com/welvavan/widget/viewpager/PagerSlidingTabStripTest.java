/*
 * Builds a real ViewPager with a three-page adapter, attaches a PagerSlidingTabStrip, and reads
 * the strip's first child as the row of tab views in page order. Selection is checked both ways: a
 * page change on the pager must move the tab selection, and a click on a tab must change the
 * pager's page.
 */
package com.welvavan.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One tab per page titled by the adapter; the selected page's tab alone is selected, and a tap on
 * a tab selects its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerSlidingTabStripTest {

    @Test
    public void selectedTabFollowsPager() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // A minimal adapter. Each page is a bare View added to the container and returned as its
        // own key, which isViewFromObject matches by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles are page0, page1 and page2, so a tab's text shows which position it
                // was built for.
                return "page" + position;
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(RuntimeEnvironment.getApplication(), null);
        strip.setViewPager(pager);
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals("page2", ((TextView) tabs.getChildAt(2)).getText().toString());
        // No page has been set yet, so the pager is on page 0 and that tab must start selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        // The assertions run right after, with no layout or looper step, so the strip must update
        // its tabs inside the pager's own page-change handling.
        pager.setCurrentItem(2);
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(2).isSelected());

        // performClick runs the tab's click listener directly. Both the page change to 1 and the
        // selection moving from tab 2 to tab 1 must follow from it.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
