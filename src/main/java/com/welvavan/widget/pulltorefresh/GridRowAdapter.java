/*
 * Turns a flat adapter of count items into rows of a list. Each row is a horizontal LinearLayout
 * of up to numColumns cells, and each cell is a RelativeLayout that wraps one item view at the
 * grid's columnWidth. numColumns and columnWidth are read from the grid on every call, so changes
 * there show up on the next bind.
 */
package com.welvavan.widget.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

/**
 * Wraps a grid's item adapter: each list row lays numColumns of its items side by side, the last
 * row holding the remainder.
 */
final class GridRowAdapter extends BaseAdapter {
    private final PullToRefreshGridView grid;
    private final int remainder;
    private final ListAdapter adapter;
    private final int count;

    GridRowAdapter(PullToRefreshGridView grid, int remainder, ListAdapter adapter, int count) {
        this.grid = grid;
        this.remainder = remainder;
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public int getCount() {
        // With count 10, 3 columns and remainder 1 this gives 3 + 1 = 4 rows; it is correct only
        // when remainder equals count % numColumns.
        return count / grid.numColumns + (remainder > 0 ? 1 : 0);
    }

    @Override
    public Object getItem(int row) {
        // A row stands for its first item, at index row * numColumns.
        return adapter.getItem(row * grid.numColumns);
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView = new LinearLayout(parent.getContext());
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        for (int col = 0; col < grid.numColumns; col++) {
            int index = row * grid.numColumns + col;
            // Stops at the last item, so the final row holds only the leftover cells.
            if (index >= count) {
                break;
            }
            RelativeLayout cell = new RelativeLayout(parent.getContext());
            // A null convertView makes the item adapter build a new view for every cell.
            View item = adapter.getView(index, null, cell);
            PullToRefreshGridView.applyItemLayoutParams(grid, item);
            cell.addView(item);
            rowView.addView(cell, new LinearLayout.LayoutParams(grid.columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return rowView;
    }
}
