/*
 * Lists resource categories, one per row. setData copies the given entries into the adapter's own
 * list and refreshes. getView binds icon and name and gives each row a new click listener for its
 * category.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameCategory;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource categories: icon and name; a tap opens the category's hot and new lists.
 */
public class GameCategoryAdapter extends BaseAdapter {
    final Activity activity;
    /**
     * Filled only through setData; later changes to the caller's list do not reach it.
     */
    private final List<GameCategory> items = new ArrayList<GameCategory>();

    public GameCategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * list must not be null, because addAll throws on it.
     */
    public final void setData(List<GameCategory> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_resource_category, parent, false);
        }
        final GameCategory item = items.get(position);
        ((NetImageView) convertView.findViewById(ViewIds.iv_icon)).loadImage(item.getImgUrl());
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(item.getTitle());
        // Replaces the listener of a recycled row.
        convertView.setOnClickListener(new GameCategoryClickListener(this, item));
        return convertView;
    }
}
