package com.welvavan.framework.base.widget.hlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of the adapter's views, rebuilt whenever the adapter's data changes.
 * A click on an item reports its index to the ImageClickListener, if one is set.
 */
public class HListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    ImageClickListener listener;
    private final DataSetObserver observer = new HListDataObserver(this);

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(ImageClickListener listener) {
        this.listener = listener;
        fill();
    }

    void fill() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, row);
            // Adapters that handle their own clicks get no listener on top of theirs.
            if (listener != null) {
                final int index = i;
                item.setOnClickListener(new HListItemClickListener(this, index));
            }
            row.addView(item);
        }
    }
}
