/*
 * Base for pull-to-refresh headers that turn an image as it is pulled and spin it while
 * refreshing. setScroll maps the current scroll against the scroll range to a rotation matrix on
 * the image. startRefreshing starts an endless rotation animation, and reset clears both the
 * animation and the matrix. Every image step is skipped while the image view is null.
 */
package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

abstract public class BaseHeaderLayout extends LinearLayout implements HeaderLayout {
	static final Interpolator linearInterpolator = new LinearInterpolator();
	private float pivotY;
	protected final Matrix matrix;
	protected final Animation rotateAnimation;
	private float pivotX;
	private int scrollRange = 0;
	private ImageView imageView = null;
	private int currentScroll = 0;

	public BaseHeaderLayout(Context context) {
		super(context);
		this.matrix = new Matrix();
		// Turns from 720 down to 0 degrees about the view's centre, which is two reverse turns per
		// 1.2 s cycle, restarting without end at constant speed.
		this.rotateAnimation = new RotateAnimation(720.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		this.rotateAnimation.setInterpolator(linearInterpolator);
		this.rotateAnimation.setDuration(1200L);
		this.rotateAnimation.setRepeatCount(Animation.INFINITE);
		this.rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	protected final void setScrollRange(int scrollRange) {
		 this.scrollRange = scrollRange;
	}

	// 按布局参数测量视图：宽度取父布局规则，高度为正时精确，否则不限
	protected static void measureView(View view) {
		android.view.ViewGroup.LayoutParams localLayoutParams = view.getLayoutParams();
		if (localLayoutParams == null)
			localLayoutParams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Parent spec 0 is UNSPECIFIED with size 0, so a fixed width is measured exactly, while
		// MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
		int i = ViewGroup.getChildMeasureSpec(0, 0, localLayoutParams.width);
		int j = localLayoutParams.height;
		view.measure(i, j > 0 ? MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	public final int getScrollRange() {
		return this.scrollRange;
	}

	@Override
	public void setScroll(int currentScroll) {
		this.currentScroll = currentScroll;
		if (imageView != null) {
			// The fraction of the range pulled, in either direction, sets the angle: 50 of a range
			// of 200 is 0.25, a 90 degree turn. A range of 0 yields infinity or NaN.
			float f1 = Math.abs((float) currentScroll) / this.scrollRange;
			float f2 = 360.0F * f1;
			this.matrix.setRotate(f2, this.pivotX, this.pivotY);
			this.imageView.setImageMatrix(this.matrix);
			Log.i("SpaceHeaderLayout::setScroll", String.format(Locale.getDefault(), "%f %f", new Object[] { Float.valueOf(f2), Float.valueOf(f1) }));
		}
	}

	@Override
	public final int getCurrentScroll() {
		return this.currentScroll;
	}

	@Override
	public void startRefreshing() {
		if (imageView != null)
			imageView.startAnimation(this.rotateAnimation);
	}

	@Override
	public void reset() {
		if (imageView != null) {
			imageView.clearAnimation();
			// Setting the matrix back to identity and reapplying it undoes any rotation left by
			// setScroll.
			matrix.reset();
			imageView.setImageMatrix(matrix);
		}
	}
}
