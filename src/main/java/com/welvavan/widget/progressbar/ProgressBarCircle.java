/*
 * Draws a circular progress ring with a percentage label in its centre. The constructor reads
 * colours, padding, ring width and text size from styled attributes. onSizeChanged derives the arc
 * bounds and sets up the three paints from those values. onDraw combines them with the progress
 * and max stored by setProgressAndMax; before the first size change it draws with an empty RectF
 * and default paints.
 */
package com.welvavan.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvavan.resources.StyleableRes;

public class ProgressBarCircle extends View {

	// 内边距
	private int padding = 0;
	// 边框宽度
	private int rimWidth = 0;
	// 字体大小
	private int textSize = 0;

	// 各项颜色
	private int rimColor = 0;
	private int barColor = 0;
	private int textColor = 0;

	// 当前进度
	private int progress;
	// 最大值
	private int max;

	// 视图属性
	private int viewWidth;
	private int viewHeight;

	// 各项绘图属性
	private RectF arcBounds = new RectF();
	private Paint barPaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint textPaint = new Paint();

	public ProgressBarCircle(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Each attribute that is absent falls back to its field's starting value of 0, and
		// dimensions are truncated to int.
		TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.ProgressBarCircle);

		barColor = attributes.getColor(StyleableRes.ProgressBarCircle_barColor, barColor);
		rimColor = attributes.getColor(StyleableRes.ProgressBarCircle_rimColor, rimColor);
		textColor = attributes.getColor(StyleableRes.ProgressBarCircle_textColor, textColor);

		padding = (int) attributes.getDimension(StyleableRes.ProgressBarCircle_padding, padding);
		rimWidth = (int) attributes.getDimension(StyleableRes.ProgressBarCircle_rimWidth, rimWidth);
		textSize = (int) attributes.getDimension(StyleableRes.ProgressBarCircle_textSize, textSize);

		attributes.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The size comes from the measured w/h, so any layout size works.
		viewWidth = w;
		viewHeight = h;

		// 初始化边框
		arcBounds = new RectF(padding + rimWidth, padding + rimWidth, viewWidth - padding - rimWidth, viewHeight - padding - rimWidth);

		// 初始化画笔
		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(rimWidth);

		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 计算进度条所占扇形大小
		int progressAngle = 0;
		if (progress > 0 && max > 0) {
			// The product is widened to long so progress * 360 cannot overflow int. For example,
			// 45 of 60 gives 270 degrees, swept clockwise from the top (-90).
			progressAngle = (int) ((long) progress * 360 / max);
		}

		// 画出圆形进度条背景
		canvas.drawArc(arcBounds, 360, 360, false, rimPaint);
		// 画出进度
		canvas.drawArc(arcBounds, -90, progressAngle, false, barPaint);

		// 计算百分比
		int percentage = 0;
		if (progress > 0 && max > 0) {
			percentage = (int) ((long) progress * 100 / max);
		}
		// 绘制文字
		String textVal = ((percentage > 100 ? 100 : percentage) + "%");
		float textLen = textPaint.measureText(textVal) / 2;
		// Half the measured width is subtracted to centre the text horizontally. Adding a third of
		// the text size lowers the baseline so the glyphs sit near the vertical middle.
		canvas.drawText(textVal, viewWidth / 2 - textLen, viewHeight / 2 + textSize / 3, textPaint);
	}

	public final void setProgressAndMax(int process, int maxVal) {
		this.progress = process;
		this.max = maxVal;
		
		// This only schedules a redraw; the stored values are read in the next onDraw.
		invalidate();
	}
}
