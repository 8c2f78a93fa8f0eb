/*
 * Fills list rows with each similar game's logo and title, inflating a row only when none is
 * recycled.
 */
package com.welvavan.ui.itemadapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameAppInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.List;

/**
 * Games like the one shown: logo and title. The list opens a tapped game.
 */
public class SimilarGameItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear once the adapter is
     * notified. getView casts each element to GameAppInfo.
     */
    private final List<Object> items;

    public SimilarGameItemAdapter(Context context, List<Object> items) {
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
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views; only the logo and title are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.listitem_game_similar, parent, false);
        }
        GameAppInfo item = (GameAppInfo) items.get(position);
        ((NetImageView) convertView.findViewById(ViewIds.iv_icon)).loadImage(item.getAppLogo());
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(item.getAppTitle());
        return convertView;
    }
}
