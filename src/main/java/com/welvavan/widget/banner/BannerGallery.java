/*
 * Keeps a Gallery of image slides and a row of dot views in step and advances the slides on a
 * timer. setItems fills the adapter's list, builds one dot per item and restarts the cycle. The
 * selection listener lights the dot of whichever slide the gallery selects, whether by a swipe or
 * by the timer. A single Runnable posted on this view moves the selection on and posts itself
 * again. Attaching to the window starts the cycle and detaching stops it. The adapter's list and
 * interval are package fields, read directly by the gallery.
 */
package com.welvavan.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides of images with a dot per slide under them. While auto-scroll is on (the default) the
 * next slide comes after the adapter's interval, the last one wrapping to the first.
 */
public class BannerGallery extends FrameLayout {
    private final Gallery gallery;
    private final LinearLayout indicator;
    private final BannerAdapter adapter = new BannerAdapter();
    private boolean autoScroll = true;
    /**
     * One shared instance, so removeCallbacks can cancel it. scheduleNext always removes it before
     * posting, so at most one advance is ever pending.
     */
    private final Runnable nextSlide = new NextSlideRunnable();

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.layout_banner_gallery, this);
        gallery = (Gallery) findViewById(ViewIds.ad_gallery);
        indicator = (LinearLayout) findViewById(ViewIds.ad_indicator);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new SlideSelectedListener());
    }

    public BannerAdapter getBannerAdapter() {
        return adapter;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Rescheduling makes the change take effect now: turning it off cancels the pending slide,
        // and turning it on starts a fresh full interval.
        scheduleNext();
    }

    /**
     * Shows these slides from the first; null or empty leaves only the default view.
     */
    public void setItems(List<BannerItem> items) {
        adapter.items.clear();
        if (items != null) {
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // There is one dot per real item, so the default view (count 1 when empty) gets no dot.
        // The padding is 4 pixels on each side.
        indicator.removeAllViews();
        for (int i = 0; i < adapter.items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(4, 0, 4, 0);
            indicator.addView(dot);
        }
        gallery.setSelection(0);
        // Lights the first dot directly rather than relying on the selection listener.
        showDot(0);
        // Restarts the wait, so the new first slide gets a full interval.
        scheduleNext();
    }

    /**
     * Told of a tap; the adapter's item at the position is the BannerItem tapped.
     */
    public void setOnBannerClickListener(AdapterView.OnItemClickListener listener) {
        gallery.setOnItemClickListener(listener);
    }

    private void showDot(int position) {
        // Every dot except the one at position gets the dim image. A position past the last dot
        // leaves all dots dim.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(
                    i == position ? DrawableIds.gallery_dot_1 : DrawableIds.gallery_dot_2);
        }
    }

    private void scheduleNext() {
        removeCallbacks(nextSlide);
        // With zero or one slide nothing is posted. This also keeps the modulo in run from
        // dividing by zero.
        if (autoScroll && adapter.items.size() > 1) {
            postDelayed(nextSlide, adapter.interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle that onDetachedFromWindow stopped.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops a pending slide from firing on a view that has left the window.
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private final class NextSlideRunnable implements Runnable {
        @Override
        public void run() {
            // The slide after the selected one wraps around. With 3 items and slide 2 selected, (2
            // + 1) % 3 = 0 returns to the first. The true argument animates the move.
            gallery.setSelection((gallery.getSelectedItemPosition() + 1) % adapter.items.size(), true);
            scheduleNext();
        }
    }

    private final class SlideSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            showDot(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * One image per slide, loaded from the item's url. With no slides it shows the default view.
     */
    public static final class BannerAdapter extends BaseAdapter {
        /**
         * Package visible, so BannerGallery reads the list and interval without getters. The
         * interval defaults to 3000 milliseconds.
         */
        final List<BannerItem> items = new ArrayList<>();
        private View defaultView;
        int interval = 3000;

        public void setDefaultView(NetImageView view) {
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            this.defaultView = view;
            notifyDataSetChanged();
        }

        /**
         * Milliseconds between two slides while auto-scrolling.
         */
        public void setInterval(int interval) {
            this.interval = interval;
        }

        @Override
        public int getCount() {
            // An empty list gives 1 when there is a default view, so the gallery shows it, and 0
            // when there is not.
            return items.isEmpty() && defaultView != null ? 1 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // For the default slide this returns null, so a click listener tapping it with no
            // items receives null.
            return items.isEmpty() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (items.isEmpty()) {
                return defaultView;
            }
            // The single default view is never recycled as a slide image, since it must stay
            // available for an empty list.
            NetImageView image = convertView instanceof NetImageView && convertView != defaultView
                    ? (NetImageView) convertView : new NetImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.loadImage(items.get(position).url);
            return image;
        }
    }
}
