/*
 * Lists forums by title only. Each row is a recycled or newly inflated list item whose one text
 * view gets the forum's title.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.category.CategoryForum;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * The board directory: one row per forum, by its title.
 */
public class CategoryForumAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * The caller's list is kept, not copied, so later changes show once the list view is told of
     * them. Every element must be a CategoryForum, or the cast in getView throws.
     */
    private final List<Object> items;

    public CategoryForumAdapter(Context context, List<Object> items)
    {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id, so ids follow list order and are not stable across
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is, because its only field is overwritten below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.listitem_category_forum, parent, false);
        ((TextView) row.findViewById(ViewIds.forum_name)).setText(((CategoryForum) items.get(position)).getTitle());
        return row;
    }
}
