/*
 * Checks that confirming a crop writes the framed region of the picture, at the picture's own
 * pixel scale, to the output path given in the intent and returns that path in the result. Native
 * graphics mode is used so the PNG is really encoded on the way in and decoded on the way out. The
 * test writes a 200x100 PNG to the cache directory and starts the activity with input and output
 * path extras. It then drags the frame's corner with synthetic touches, clicks OK, and checks the
 * result and the size of the saved file.
 */
package com.welvavan.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welvavan.framework.ViewIds;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.framework.base.widget.cropimage.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Confirming the crop saves the framed part of the picture, at the picture's own resolution, where
 * the caller asked, and returns that path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void okSavesFramedPartAndReturnsItsPath() throws Exception {
        // The application's cache directory gives the test a writable place for both the source
        // picture and the crop output.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File src = new File(dir, "src.png");
        File out = new File(dir, "out.png");
        try (FileOutputStream stream = new FileOutputStream(src)) {
            // The bitmap is blank because only its 200x100 size is checked later.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra(PhotoPickerUtils.EXTRA_PATH, src.getPath())
                .putExtra(PhotoPickerUtils.EXTRA_OUTPUT, out.getPath());
        // setup() runs the activity through create, start and resume, so the crop view and OK
        // button exist before they are looked up.
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        // The picture shows at twice its size; dragging the frame's top-left corner to the middle
        // keeps the bottom-right quarter.
        CropImageView view = (CropImageView) activity.findViewById(ViewIds.crop_image);
        // A 400x200 layout is exactly twice the 200x100 picture, so a view coordinate halves to a
        // picture pixel: the drag to (200, 100) lands on picture pixel (100, 50), which leaves
        // 200-100 by 100-50 pixels, the 100x50 checked below.
        view.layout(0, 0, 400, 200);
        // The drag needs the full down, move, up sequence at the corner's starting point (0, 0),
        // or the view has no gesture to move the frame with.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, 200, 100);
        touch(view, MotionEvent.ACTION_UP, 200, 100);
        activity.findViewById(ViewIds.btn_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(out.getPath(), shadowOf(activity).getResultIntent().getStringExtra(PhotoPickerUtils.EXTRA_OUTPUT));
        // Decoding the file checks that real image bytes reached the path, not just that the path
        // was reported.
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(50, saved.getHeight());
    }

    /**
     * Builds each event with equal down and event times and no meta state, then hands it to the
     * view's normal touch dispatch.
     */
    private static void touch(CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
