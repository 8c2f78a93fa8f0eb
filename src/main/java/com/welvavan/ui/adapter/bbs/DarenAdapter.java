/*
 * Renders one ranking row per Daren. It shows the place (seq), the expert's nick and level from
 * the nested user, this week's total, and an arrow chosen by isFlag. Rows are recycled, so every
 * field is written on each bind.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.data.category.Daren;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * The experts ranking: place, nick, level and this week's count, with an arrow up when the
 * expert rises against last week (flag) and down otherwise.
 */
public class DarenAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * The list is the caller's, not a copy, and every element must be a Daren for the cast in
     * getView.
     */
    private final List<Object> items;

    public DarenAdapter(Context context, List<Object> items)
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
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.listitem_daren, parent, false);
        // getDaren() must return a user, or the nick and level lines throw.
        Daren daren = (Daren) items.get(position);
        ((TextView) row.findViewById(ViewIds.seq)).setText(String.valueOf(daren.getSeq()));
        ((TextView) row.findViewById(ViewIds.tv_nick)).setText(daren.getDaren().getNick());
        ((TextView) row.findViewById(ViewIds.level)).setText("LV" + daren.getDaren().getLevel());
        ((TextView) row.findViewById(ViewIds.weektotal)).setText(String.valueOf(daren.getWeektotal()));
        ((ImageView) row.findViewById(ViewIds.iv_arrow))
                .setImageResource(daren.isFlag() ? DrawableIds.ic_arrow_up : DrawableIds.ic_arrow_down);
        return row;
    }
}
