/*
 * Builds a horizontal row of text tabs, one per page of a ViewPager, inside a scroll view, and
 * paints an indicator bar, a bottom underline and dividers over them. setViewPager creates the
 * tabs and installs PageListener. From then on the pager's scroll callbacks update scrollPosition
 * and scrollOffset, which onDraw uses to slide the bar between two tabs, and page selection moves
 * selectedPosition and restyles the tabs. The style setters either restyle every tab through
 * updateTabStyles or only redraw. TabClickListener moves the pager to the tapped tab's page, which
 * feeds back through PageListener.
 */
package com.welvavan.widget.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab per page of a ViewPager, titled with the adapter's page titles. The tab of the selected
 * page is in the selected state, a bar under the tabs follows the pager's scroll, and a tap on a
 * tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; it holds the tab TextViews in page order, so a child index
     * equals a page index.
     */
    private final LinearLayout tabsContainer;
    /**
     * Reused for all three drawing passes in onDraw, with its color set before each pass.
     */
    private final Paint paint = new Paint();
    /**
     * These pixel sizes are converted once in the constructor from 3, 1 and 12 dp.
     */
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int dividerPadding;
    private ViewPager pager;
    /**
     * Page whose tab is in the selected state; it changes on page selection, not while a drag is
     * under way.
     */
    private int selectedPosition = 0;
    /**
     * Left page of the current scroll and the fraction, from 0 toward 1, moved toward the next
     * page, as reported by onPageScrolled.
     */
    private int scrollPosition = 0;
    private float scrollOffset = 0f;

    /**
     * Colors are ARGB ints; the underline and divider defaults are mostly transparent black.
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private ColorStateList textColor = ColorStateList.valueOf(0xFF666666);
    /**
     * In pixels; the constructor starts it at 14 dp converted.
     */
    private int textSize;
    private boolean shouldExpand = false;
    private boolean allCaps = false;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower,
        // which the weighted widths of expand mode depend on.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the bar, underline and dividers are
        // never painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dip(3);
        underlineHeight = dip(1);
        dividerPadding = dip(12);
        textSize = dip(14);
    }

    /**
     * The int cast truncates: at density 1.5, dip(3) is 4.5, which becomes 4.
     */
    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Makes a tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any page change listener set on the pager before.
        pager.setOnPageChangeListener(new PageListener());
        // Clearing first lets setViewPager run again without piling up duplicate tabs.
        tabsContainer.removeAllViews();
        // The pager must already have an adapter, and it is asked for the count on each pass.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dip(24), 0, dip(24), 0);
            tab.setOnClickListener(new TabClickListener(i));
            tabsContainer.addView(tab);
        }
        // Starting from the pager's current item keeps the bar and the selected state right when
        // the pager is not on page 0.
        selectedPosition = pager.getCurrentItem();
        scrollPosition = selectedPosition;
        // The new tabs have no layout params, size, color or selected state until this call
        // applies them.
        updateTabStyles();
    }

    /**
     * Gives the tab at index a new title.
     */
    public void updateTab(int index, String title) {
        ((TextView) tabsContainer.getChildAt(index)).setText(title);
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    /**
     * The line across the bottom of the strip.
     */
    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    /**
     * The lines between two tabs.
     */
    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /**
     * true shares the width out evenly among the tabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // A width of 0 with weight 1 shares the row's width evenly; otherwise each tab is as
            // wide as its text plus 24 dp of padding on each side.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // textSize already holds pixels, so COMPLEX_UNIT_PX prevents a second scaling by
            // density.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(textColor);
            tab.setAllCaps(allCaps);
            // The selected state lets a ColorStateList from setTextColorResource color the current
            // tab differently.
            tab.setSelected(i == selectedPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Before setViewPager there are no tabs, and getChildAt(scrollPosition) would return null.
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // The bar lies under the scrolled-to tab, moved toward the next one by the scroll offset.
        View tab = tabsContainer.getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // On the last page there is no next tab to move toward, so the bar stays on the current
        // one.
        if (scrollOffset > 0f && scrollPosition < count - 1) {
            View next = tabsContainer.getChildAt(scrollPosition + 1);
            // This is linear interpolation: with the tab's left at 0, the next tab's left at 200
            // and an offset of 0.25, the bar's left is 0 + 0.25 × 200 = 50.
            left += scrollOffset * (next.getLeft() - left);
            right += scrollOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which can be wider than the visible part of the
        // strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // Draws count − 1 dividers, one at the right edge of each tab except the last, inset top
        // and bottom by dividerPadding.
        for (int i = 0; i < count - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
        }
    }

    private final class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the pager is moved here; the strip's own state changes when PageListener hears
            // about the move.
            pager.setCurrentItem(position);
        }
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            // Scrolls the strip so that the left edge of the page's tab sits at the strip's left
            // edge.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Resetting the offset puts the bar fully under the new page's tab until the next
            // scroll callback.
            selectedPosition = position;
            scrollPosition = position;
            scrollOffset = 0f;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
