package com.welvavan.widget.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

/**
 * Network image shown whole, which two fingers zoom (up to three times) and one finger then
 * moves. A double tap zooms to twice the size at the tap, or back to the whole image.
 */
public class PhotoView extends NetworkImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Zooms by factor about (px, py), keeping the scale between the whole image and MAX_SCALE.
     */
    void zoom(float factor, float px, float py) {
        if (getScaleType() != ScaleType.MATRIX) {
            // Zooming starts from the fitted image.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            scale = 1f;
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        if (scale <= 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        matrix.postScale(factor, factor, px, py);
        setImageMatrix(matrix);
    }

    private final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scale > 1f) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
            }
            return true;
        }
    }
}
