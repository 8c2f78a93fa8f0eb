/*
 * Builds a SelectedViewPager with three fragment pages inside a Robolectric activity. It checks
 * that onSelected fires once for each page that becomes current, that a skipped page hears
 * nothing, and that a listener set with setOnPageChangeListener still receives the page change.
 * The layout helper drains the main looper, then forces a measure and layout, so fragment commits
 * and pager callbacks run between the assertions.
 */
package com.welvavan.framework.base.widget.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pager adapter tells a page once each time it becomes the selected one, and the pager still
 * hands page changes to the listener its screen sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerSelectedAdapterTest {

    /**
     * Records each index passed to onSelected, so a repeated call on the same page would show up
     * as a duplicate entry.
     */
    public static class Page extends PagerFragment {
        final List<Integer> selected = new ArrayList<Integer>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View is enough, since the test only needs the fragment attached, not any
            // content.
            return new View(getActivity());
        }

        @Override
        public void onSelected(int index) {
            selected.add(index);
        }
    }

    @Test
    public void tellsEachNewlySelectedPageOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectedViewPager pager = new SelectedViewPager(activity, null);
        // The pager needs an id so the fragment manager can place page fragments into it, and
        // generateViewId gives one that does not clash with the activity's own views.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final Page[] pages = {new Page(), new Page(), new Page()};
        final List<Integer> heard = new ArrayList<Integer>();
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                heard.add(position);
            }
        });
        pager.setAdapter(new PagerSelectedAdapter(activity.getSupportFragmentManager()) {
            @Override
            public PagerFragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        layout(pager);
        // After the first layout the first page is current, so page 0 has heard 0 exactly once.
        assertEquals(Arrays.asList(0), pages[0].selected);

        // Jumping from 0 to 2 without smooth scrolling skips page 1, so page 1 must stay empty.
        // The second layout pass checks that page 2 is not told again.
        pager.setCurrentItem(2, false);
        layout(pager);
        layout(pager);
        assertEquals(Arrays.asList(0), pages[0].selected);
        assertEquals(Arrays.asList(), pages[1].selected);
        assertEquals(Arrays.asList(2), pages[2].selected);
        // The outside listener hears only the jump to 2. The initial selection of page 0 is not
        // reported to it.
        assertEquals(Arrays.asList(2), heard);
    }

    private static void layout(View view) {
        // Idling the main looper first runs queued posts, such as pending fragment commits, before
        // the pager is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 480x800 specs give the pager a nonzero size to lay its pages out into.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
