/*
 * Keeps the "n/N" index text and the folder arrows in step with the selected photo page. It also
 * records the current position on the activity.
 */
package com.welvavan.ui.area.photo;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.resources.ViewIds;

// 照片切换监听
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity photoActivity) {
        activity = photoActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int index) {
        // Pages are zero-based, so index 2 of 5 shows "3/5".
        activity.indexView.setText(String.valueOf(index + 1) + "/" + String.valueOf(activity.photoUrls.size()));
        activity.currentPosition = index;
        // The last page offers the next folder, if there is one. This branch is checked first, so
        // a single-photo folder shows only the right arrow even when an earlier folder also
        // exists.
        if (index == activity.photoUrls.size() - 1 && activity.folderIndex < activity.folders.size() - 1) {
            activity.findViewById(ViewIds.img_left).setVisibility(View.INVISIBLE);
            activity.findViewById(ViewIds.img_right).setVisibility(View.VISIBLE);
        } else if (index == 0 && activity.folderIndex > 0) {
            activity.findViewById(ViewIds.img_left).setVisibility(View.VISIBLE);
            activity.findViewById(ViewIds.img_right).setVisibility(View.INVISIBLE);
        } else {
            activity.findViewById(ViewIds.img_left).setVisibility(View.INVISIBLE);
            activity.findViewById(ViewIds.img_right).setVisibility(View.INVISIBLE);
        }

    }
}
