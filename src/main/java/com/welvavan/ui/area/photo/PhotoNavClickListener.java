/*
 * Handles the left and right arrows. Each one shifts folderIndex by one, opens a new photo
 * activity for that folder, and finishes this one.
 */
package com.welvavan.ui.area.photo;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;

final class PhotoNavClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoNavClickListener(PhotoActivity photoActivity) {
        activity = photoActivity;
    }

    public final void onClick(View v) {
        int id = v.getId();
        // The index is not range-checked here; it relies on the arrows being shown only when the
        // neighbouring folder exists.
        if (id == ViewIds.img_left) {
            activity.folderIndex--;
            AppNavigator.openPhoto(activity, activity.folders, activity.folderIndex);
            activity.finish();
        } else if (id == ViewIds.img_right) {
            activity.folderIndex++;
            AppNavigator.openPhoto(activity, activity.folders, activity.folderIndex);
            activity.finish();
        }
    }
}
