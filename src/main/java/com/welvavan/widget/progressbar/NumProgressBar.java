/*
 * Draws a progress bar with a grey "progress/max" label centred on top of it. setProgress rebuilds
 * the label string, and onDraw measures that string and draws it over the bar the superclass has
 * already painted.
 */
package com.welvavan.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumProgressBar extends ProgressBar {

	// 要显示的文字
	String progressText;
	// 画笔
	Paint paint;

	public NumProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint(context);
	}

	public NumProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint(context);
	}

	public NumProgressBar(Context context) {
		super(context);

		initPaint(context);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// The label is built before delegating and uses the current max, so progress 30 with max
		// 100 gives "30/100".
		progressText = String.valueOf(progress)+"/"+String.valueOf(getMax());
		super.setProgress(progress);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Rect rect = new Rect();  
		
		// 确定文字大小   
        paint.getTextBounds(progressText, 0, progressText.length(), rect);  
        // Text bounds are measured from the baseline, so subtracting their centre from the view
        // centre centres the text both ways; y ends up as the baseline.
        int x = (getWidth() / 2) - rect.centerX();  
        int y = (getHeight() / 2) - rect.centerY();  
        
        // 画上文字   
        canvas.drawText(progressText, x, y, paint); 
	
	}

	private void initPaint(Context context) {
		
		paint = new Paint();  
		paint.setColor(Color.rgb(0x81, 0x81, 0x81)); 
		
		float textSize = 8;
		// Converts 8 sp to pixels, rounded to nearest: a scaledDensity of 2.0 gives 16.5, which
		// the cast makes 16.
		int pix = (int) (context.getResources().getDisplayMetrics().scaledDensity * textSize + 0.5f); 
		paint.setTextSize(pix);  
	}

}
