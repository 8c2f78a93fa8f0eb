/*
 * Shows topics in self-binding BbsTitle rows. getView reuses a row only when it is already a
 * BbsTitle, and hands that row its TopicItem through bind.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.ui.bbs.BbsTitle;

import java.util.List;

/**
 * A list of topics, one BbsTitle row each; a tap on a row opens the topic.
 */
public class TopicAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Object> items;

    public TopicAdapter(Context context, List<Object> items)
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The instanceof check keeps a view of another type from being cast. Such a view is
        // replaced by a new BbsTitle.
        BbsTitle row = convertView instanceof BbsTitle ? (BbsTitle) convertView : new BbsTitle(context);
        // Every element must be a TopicItem, or the cast throws.
        row.bind((TopicItem) items.get(position));
        return row;
    }
}
