/*
 * Shows boards by title in one shared row layout. The showDetail flag, fixed at construction,
 * decides for every row whether the description and topic count are shown. The list is the
 * caller's own, so its elements must all be TopicCategory.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * A list of boards by title; with showDetail each row also shows the board's description and
 * count of topics.
 */
public class CategorySublistAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Object> items;
    /**
     * The flag is final, so one adapter shows either detailed or plain rows, never a mix.
     */
    private final boolean showDetail;

    public CategorySublistAdapter(Context context, List<Object> items, boolean showDetail)
    {
        this.context = context;
        this.items = items;
        this.showDetail = showDetail;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows may still carry the previous board's texts and visibility, so getView sets
        // every field again.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.listitem_class, parent, false);
        TopicCategory category = (TopicCategory) items.get(position);
        ((TextView) row.findViewById(ViewIds.category_title)).setText(category.getTitle());
        TextView desc = (TextView) row.findViewById(ViewIds.category_des);
        TextView count = (TextView) row.findViewById(ViewIds.post_count);
        // Visibility is set on every bind, both ways, so that a recycled row never keeps a state
        // it did not get here.
        desc.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        count.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        // The texts are filled even when the views are hidden, and this costs nothing visible.
        desc.setText(category.getDescription());
        // The count is turned into a String because TextView.setText with an int would look the
        // number up as a string resource id.
        count.setText(String.valueOf(category.getPostCount()));
        return row;
    }
}
