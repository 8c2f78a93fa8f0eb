/*
 * A list that lays its items out as a grid. The constructor derives a column width from the screen
 * width. setAdapter wraps the given adapter in a GridRowAdapter together with the item count and
 * that count modulo the column count. applyItemLayoutParams gives each cell the column width.
 */
package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

public class PullToRefreshGridView extends PullToRefreshListView {
	int columnWidth;
	private int horizontalSpacing;
	int numColumns = 1;
	boolean stretchItems = false;
	private int verticalSpacing;
	private int screenWidth;

	// 设置单元格尺寸：拉伸时为正方形，否则高度自适应
	static void applyItemLayoutParams(PullToRefreshGridView grid, View item) {
		if (grid.stretchItems) {
			item.setLayoutParams(new RelativeLayout.LayoutParams(grid.columnWidth, grid.columnWidth));
		} else {
			item.setLayoutParams(new RelativeLayout.LayoutParams(grid.columnWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
		this.screenWidth = localDisplayMetrics.widthPixels;
		// The spacings are converted from dp to pixels.
		this.horizontalSpacing = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.horizontalSpacing, localDisplayMetrics));
		this.verticalSpacing = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.verticalSpacing, localDisplayMetrics));
		// Screen width is shared out after the gaps between columns; with the default single
		// column it is the full width, for example 1080 px.
		this.columnWidth = ((this.screenWidth - (numColumns - 1) * this.verticalSpacing) / this.numColumns);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		int i = adapter.getCount();
		// The remainder is the number of items in a last, partial row: 10 items in 3 columns
		// leaves 1.
		int j = i % this.numColumns;
		super.setAdapter(new GridRowAdapter(this, j, adapter, i));
	}
}
