/*
 * A ProgressBar that swaps in a yellow or green progress drawable, chosen through setUseYellow,
 * just before each superclass draw. The constructors that take attributes also build a text paint
 * from textSize and textColor attributes.
 */
package com.welvavan.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.welvavan.resources.AttrRes;
import com.welvavan.resources.DrawableIds;

public class ProgressBarRect extends ProgressBar {

	private Paint textPaint = null;

	public ProgressBarRect(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint(context, attrs);
	}

	public ProgressBarRect(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint(context, attrs);
	}

	public ProgressBarRect(Context context) {
		super(context);
	}

	private void initPaint(Context context, AttributeSet attrs) {
		textPaint = new Paint();

		// The attributes are looked up by the AttrRes names, with defaults of 15 and black.
		int textSize = attrs.getAttributeIntValue(AttrRes.textSize, 15);
		int textColor = attrs.getAttributeIntValue(AttrRes.textColor, android.graphics.Color.BLACK);
		// Density is cast to int before the multiplication, so at density 1.5 a size of 15 gives 1
		// * 15 = 15 px.
		int dpi = (int) context.getResources().getDisplayMetrics().density * textSize;

		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(textColor);
		textPaint.setTextSize(dpi);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// The drawable is fetched and set on every draw, so a setUseYellow change appears at the
		// next redraw; setUseYellow does not invalidate by itself.
		int barBg = useYellow ? DrawableIds.style_prog_yellow : DrawableIds.style_prog_green;
		Drawable back = getResources().getDrawable(barBg);
		super.setProgressDrawable(back);
		
		super.onDraw(canvas);
	}

	@Override
	public void setMax(int max) {
		super.setMax(max);
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
	}
	
	private boolean useYellow = false;
	public final void setUseYellow(boolean use) {
		this.useYellow = use;
	}
}
