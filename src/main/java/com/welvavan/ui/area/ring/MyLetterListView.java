/*
 * Draws a vertical column of index entries and reports which entry a finger is over. The view's
 * height is split into one equal band per entry in letters. dispatchTouchEvent maps the touch's Y
 * position to a band index, stores it in choose, passes that entry to the registered
 * RingActionCallback and invalidates. onDraw then repaints every entry and gives the chosen one a
 * different colour, bold text and a marker bitmap. Lifting the finger clears the selection and the
 * background flag.
 */
package com.welvavan.ui.area.ring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;

public class MyLetterListView extends View {
	String[] letters = { "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "" };
	/**
	 * Index of the highlighted band, or -1 when none is chosen; only dispatchTouchEvent writes it.
	 */
	int choose = -1;
	Paint paint = new Paint();
	/**
	 * True from ACTION_DOWN until ACTION_UP; while set, onDraw fills the whole canvas before
	 * drawing the entries.
	 */
	boolean showBkg = false;
	RingActionCallback onTouchingLetterChangedListener;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 描绘页面
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor( Color.parseColor(""));
		}
		final int height = getHeight();
		final int width = getWidth();
		// Integer division: a height of 540 px with the 27 entries in letters gives 20 px bands,
		// and any leftover pixels at the bottom belong to no band.
		final int singleHeight = height / letters.length;
		// 设置字母选型
		for (int i = 0; i < letters.length; i++) {
			// Centres the text horizontally; yPos is the bottom edge of band i, used as the text
			// baseline, so entry 0 sits at y=20 in the 540 px example.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			float yPos = singleHeight * i + singleHeight;

			// Paint settings are reapplied on every pass because paint.reset() at the end of the
			// loop wipes them.
			paint.setColor(getResources().getColor(ColorRes.ring_txt_light_gray));
			paint.setTextSize(25);
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			// 选中的字母设置颜色、加粗并绘制标记
			if (i == choose) {
				paint.setColor(Color.parseColor(""));
				paint.setFakeBoldText(true);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						DrawableIds.icon_ring_contacts_red_dot);
				// The marker sits to the left of the text, its top 4/5 of a band above the
				// baseline (16 px higher for 20 px bands).
				canvas.drawBitmap(bmp, width / 2 - paint.measureText(letters[i]),
						yPos - singleHeight * 4 / 5, paint);
			}

			canvas.drawText(letters[i], xPos, yPos, paint);
			// Resetting here keeps the selected entry's colour and bold flag from carrying over to
			// the entries drawn after it.
			paint.reset();
		}

	}

	// 事件监听
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final RingActionCallback listener = onTouchingLetterChangedListener;
		// Converts the touch position to a band index: y=250 on a 540 px view with 27 entries
		// gives 250/540*27 = 12.5, truncated to 12. Touches above or below the view give indexes
		// that the range checks below reject.
		final int c = (int) (y / getHeight() * letters.length);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				showBkg = true;
				// The callback fires only when the band changes, and only if a listener is set;
				// without a listener, choose stays unchanged.
				if (oldChoose != c && listener != null) {
					if (c >= 0 && c < letters.length) {
						listener.onAction(letters[c]);
						choose = c;
						invalidate();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (oldChoose != c && listener != null) {
					if (c >= 0 && c < letters.length) {
						listener.onAction(letters[c]);
						choose = c;
						invalidate();
					}
				}
				break;
			// Ending the gesture clears both the highlight and the background, whichever band was
			// last chosen.
			case MotionEvent.ACTION_UP:
				showBkg = false;
				choose = -1;
				invalidate();
				break;
		}
		// Returning true without calling super consumes every event here, so this view's
		// onTouchEvent is not reached through normal dispatch and later MOVE and UP events keep
		// arriving.
		return true;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 设置回调
	 */
	public final void setListener(RingActionCallback listener) {
		// dispatchTouchEvent copies this field into a local once per event, so a listener swapped
		// mid-gesture takes effect on the next event.
		onTouchingLetterChangedListener = listener;
	}
}
