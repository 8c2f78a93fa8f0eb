package com.welvavan.ui.profile;

import android.view.View;

/**
 * Save button of the photo wall: uploads the new pictures from the first on, then sends the wall.
 */
final class PhotoSaveClickListener implements View.OnClickListener {
    final UploadPhotoActivity activity;

    PhotoSaveClickListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.uploadPhotoAt(0);
    }
}
