/*
 * Draws a flat category list as rows of two entries: entry 2n is the left cell of row n and 2n+1
 * the right. The left entry's id alone decides whether a row is a section title or a pair of
 * cells. bindCell hides filler entries.
 */
package com.welvavan.ui.gamedownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameCategory;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.List;

/**
 * The category page: two entries a row. A pair with id -1 and -2 is a section title; id -3 is the
 * empty filler of an odd section. A ring entry (id 0) opens the rings, any other its category.
 */
public class GameCateAdapter extends BaseAdapter {
    final Context context;
    /**
     * Read in pairs, so an odd last entry is never shown.
     */
    private final List<Object> items;

    public GameCateAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Example: 7 entries give 3 rows, and the seventh is dropped.
        return items.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // Only the left entry of the row is returned.
        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the left id is checked; the right entry of a title pair is never read.
        return ((GameCategory) items.get(position * 2)).getCateID() == -1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameCategory left = (GameCategory) items.get(position * 2);
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.include_classify, parent, false);
            }
            ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(left.getTitle());
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_game_cate, parent, false);
        }
        bindCell(convertView.findViewById(ViewIds.ly_column), left);
        // The right cell comes from entry 2n+1.
        bindCell(convertView.findViewById(ViewIds.ly_other), (GameCategory) items.get(position * 2 + 1));
        return convertView;
    }

    private void bindCell(View cell, final GameCategory item) {
        if (item.getCateID() == -3) {
            // INVISIBLE keeps the cell's space in the row.
            cell.setVisibility(View.INVISIBLE);
            // A recycled cell could still hold a listener from a real entry.
            cell.setOnClickListener(null);
            return;
        }
        // Shown again because a recycled cell may have been hidden as filler.
        cell.setVisibility(View.VISIBLE);
        ((NetImageView) cell.findViewById(ViewIds.iv_icon)).loadImage(item.getImgUrl());
        ((TextView) cell.findViewById(ViewIds.tv_title)).setText(item.getTitle());
        cell.setOnClickListener(new GameCateCellClickListener(this, item));
    }
}
