/*
 * Closes the photo viewer when the title bar's back area is tapped, by finishing its activity.
 */
package com.welvavan.ui.area.photo;

import android.view.View;

final class PhotoBackClickListener implements View.OnClickListener {
    final PhotoActivity owner;

    PhotoBackClickListener(PhotoActivity activity) {
        owner = activity;
    }

    public final void onClick(View view) {
        owner.finish();
    }
}
