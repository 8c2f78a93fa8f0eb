/*
 * Gives press feedback on a photo wall thumbnail and opens the photo viewer when the press is
 * released. The thumbnail's tag holds the folder's index in the adapter's item list.
 */
package com.welvavan.ui.area.photo;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvavan.AppNavigator;

final class PhotoThumbTouchListener implements View.OnTouchListener {
    final PhotoWallAdapter adapter;

    PhotoThumbTouchListener(PhotoWallAdapter photoWallAdapter) {
        adapter = photoWallAdapter;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageView imageView = (ImageView) view;
        // The tag must be an Integer index; PhotoWallAdapter sets it for each visible cell.
        int id = (Integer) imageView.getTag();

        // The masked action codes are the standard MotionEvent values: 0 down, 1 up, 2 move and 3
        // cancel.
        switch (motionEvent.getAction() & 0xff) {
            // On press, the drawable is tinted; the case then falls through to return true, which
            // keeps the later events for this view.
            case 0:
                imageView.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
            case 2:
            default:
                return true;
            // On release, the viewer opens at the tapped folder, and the case falls through to
            // clear the tint just as a cancel does.
            case 1:
                AppNavigator.openPhoto(adapter.context, adapter.items, id);
            case 3:
                imageView.getDrawable().clearColorFilter();
                imageView.invalidate();
                break;
        }
        return true;
    }
}
