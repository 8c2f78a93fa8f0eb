/*
 * Reads an array of picture urls and a starting index from the intent and pages through them with
 * a ViewPager, one PhotoView per page, each loaded through the shared ImageLoader. A page listener
 * keeps a "page/total" text in step with the page shown.
 */
package com.welvavan.widget.picviewer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.photoView.PhotoView;

/**
 * Pages through the pictures at the "urlArray" extra, starting at "index", with the page number
 * over them. Each picture zooms.
 */
public class PictureViewerActivity extends Activity {
    String[] urls;
    TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_picture_viewer);
        // getCount and showIndex both read this array's length, so the intent must carry the
        // "urlArray" extra.
        urls = getIntent().getStringArrayExtra("urlArray");
        indexText = (TextView) findViewById(ViewIds.tv_index);
        ViewPager pager = (ViewPager) findViewById(ViewIds.view_pager);
        pager.setAdapter(new PicturePagerAdapter());
        pager.setOnPageChangeListener(new PageListener());
        // Without an "index" extra the viewer opens at the first picture.
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // The text for the starting page is set here; later pages update it through PageListener.
        showIndex(index);
    }

    void showIndex(int index) {
        // Shown one-based, so index 0 of five urls reads 1/5.
        indexText.setText((index + 1) + "/" + urls.length);
    }

    private final class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            showIndex(position);
        }
    }

    private final class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, since instantiateItem returns the PhotoView it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photo = new PhotoView(container.getContext());
            photo.setImageUrl(urls[position], ImageConfig.getInstance().getImageLoader());
            // The page has to be added to the container here, or the pager has nothing to show for
            // it.
            container.addView(photo);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view once the pager drops that position.
            container.removeView((View) object);
        }
    }
}
