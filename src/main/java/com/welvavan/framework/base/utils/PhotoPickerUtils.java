package com.welvavan.framework.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welvavan.framework.base.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the results of picking a photo: from the gallery (an image Uri) or the camera (a bitmap
 * in the extra "data"), and of the crop step that may follow.
 */
public final class PhotoPickerUtils {
    /** Request code of the crop step that parseResult starts. */
    public static final int REQUEST_CROP = 0x1001;
    /** Crop activity extras: the picture to crop, and where the cropped picture is saved. */
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_OUTPUT = "output";

    private PhotoPickerUtils() {
    }

    /**
     * Returns the path of the picked picture, copied into the app's cache dir. With crop, the copy
     * is first handed to cropActivity (request REQUEST_CROP, to be saved at outputPath, or a cache
     * file when that is null) and null is returned; the crop result later gives its EXTRA_OUTPUT.
     * Anything else, or a result not OK, gives null.
     */
    public static String parseResult(int resultCode, int requestCode, Intent data, Activity activity,
            Class<?> cropActivity, String outputPath, boolean crop) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (requestCode == REQUEST_CROP) {
            return data.getStringExtra(EXTRA_OUTPUT);
        }
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
        Uri uri = data.getData();
        try {
            if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                        OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                BitmapUtils.saveBitmap((Bitmap) data.getParcelableExtra("data"), file.getPath());
            } else {
                return null;
            }
        } catch (IOException e) {
            Logger.error("PhotoPickerUtils", "cannot read %s: %s", uri, e);
            return null;
        }
        if (!crop) {
            return file.getPath();
        }
        Intent intent = new Intent(activity, cropActivity);
        intent.putExtra(EXTRA_PATH, file.getPath());
        intent.putExtra(EXTRA_OUTPUT, outputPath != null ? outputPath
                : new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png").getPath());
        activity.startActivityForResult(intent, REQUEST_CROP);
        return null;
    }
}
