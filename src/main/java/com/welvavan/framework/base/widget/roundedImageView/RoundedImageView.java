/*
 * Clips the network image to a rounded rectangle the size of the view, with corners of 6 dp, which
 * is 12 pixels at density 2.
 */
package com.welvavan.framework.base.widget.roundedImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

/**
 * Network image view drawn with rounded corners.
 */
public class RoundedImageView extends NetworkImageView {
    private static final float CORNER_DP = 6f;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, so a resize needs no extra step.
        // Save and restore keep the clip from reaching drawing done after this view.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
