/*
 * Shows the game and tool tabs as one flat list of resources and block markers. setItems replaces
 * the list and refreshes. getItemViewType sorts each entry into resource, block start or block end
 * by its class and its mark. getView picks the layout and binding from that type, so a recycled
 * view always comes from the same type.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.module.GameInfo;
import com.welvavan.module.game.GameBlockItem;
import com.welvavan.module.game.ToolBlockItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The game tab and tool tab: blocks of download rows, each between a start marker (its title; a
 * game block's title opens its category) and an end marker.
 */
public class GameAppAdapter extends AbstractGameDownloadItemAdapter {
    /**
     * Mixes GameBlockItem, ToolBlockItem and GameInfo; any other class fails the GameInfo cast in
     * getView.
     */
    private final List<Object> items = new ArrayList<Object>();

    public GameAppAdapter(Activity context, String page) {
        super(context, page);
    }

    /**
     * list must not be null, because addAll throws on it.
     */
    public final void setItems(List<Object> list) {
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
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * 0 a resource, 1 a block start, 2 a block end.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof GameBlockItem) {
            // A mark of 0 is a start; any other value counts as an end.
            return ((GameBlockItem) item).mark == 0 ? 1 : 2;
        }
        if (item instanceof ToolBlockItem) {
            return ((ToolBlockItem) item).mark == 0 ? 1 : 2;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        int type = getItemViewType(position);
        if (type == 2) {
            // The end marker has no content, so a recycled one is returned unchanged.
            return convertView != null ? convertView : inflater.inflate(LayoutIds.item_res_app_tag_end, parent, false);
        }
        if (type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(LayoutIds.item_res_app_tag_start, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(ViewIds.tv_title);
            if (item instanceof GameBlockItem) {
                final GameBlockItem block = (GameBlockItem) item;
                title.setText(block.title);
                convertView.setOnClickListener(new GameAppBlockClickListener(this, block));
            } else {
                title.setText(((ToolBlockItem) item).title);
                // Cleared so that a recycled start view from a game block does not keep opening
                // that block's category.
                convertView.setOnClickListener(null);
            }
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.listitem_home_game, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Anything that is not a block marker reaches this line and must be a GameInfo.
        bindView(holder, (GameInfo) item);
        return convertView;
    }
}
