/*
 * Wraps ViewPager so that the selected page of a PagerSelectedAdapter hears when scrolling
 * settles. The constructor installs a private SettleListener through the superclass. The
 * overridden setter only stores the caller's listener, and SettleListener forwards every event to
 * it.
 */
package com.welvavan.framework.base.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that tells its selected PagerFragment when a scroll has come to rest on it. The
 * listener that callers set still gets every event.
 */
public class SelectedViewPager extends ViewPager {
    private OnPageChangeListener listener;

    public SelectedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to the superclass directly so this listener stays installed, while callers' setters
        // land in the override below.
        super.setOnPageChangeListener(new SettleListener());
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private final class SettleListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Acts only on SCROLL_STATE_IDLE, and only with a PagerSelectedAdapter, whose
            // package-level getSelected is reachable here. The page is told before the caller's
            // listener, with getCurrentItem as its index.
            if (state == SCROLL_STATE_IDLE && getAdapter() instanceof PagerSelectedAdapter) {
                PagerFragment page = ((PagerSelectedAdapter) getAdapter()).getSelected();
                if (page != null) {
                    page.onPageScrollComplete(getCurrentItem());
                }
            }
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
