/*
 * Closes the photo wall screen when the title bar's back area is tapped.
 */
package com.welvavan.ui.area.photo;

import android.view.View;

final class PhotoWallBackClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    PhotoWallBackClickListener(PhotoWallActivity photoWallActivity) {
        activity = photoWallActivity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
