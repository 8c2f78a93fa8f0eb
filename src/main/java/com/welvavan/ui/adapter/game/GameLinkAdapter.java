/*
 * Lists GameLinkInfo entries as title-and-date rows in the listitem_course layout, recycling each
 * row view it is given.
 */
package com.welvavan.ui.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameLinkInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Tutorial links found by a search: title and date. The screen opens a tapped link.
 */
public class GameLinkAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds the caller's list by reference, so changes made by the caller show up after
     * notifyDataSetChanged. Every entry must be a GameLinkInfo, or the cast in getView fails.
     */
    private final List<Object> items;

    public GameLinkAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.listitem_course, parent, false);
        }
        // The row is rebound from scratch on every call, so a recycled view keeps nothing from its
        // previous item.
        GameLinkInfo info = (GameLinkInfo) items.get(position);
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(info.getTitle());
        ((TextView) convertView.findViewById(ViewIds.tv_date)).setText(info.getCreatetime());
        return convertView;
    }
}
