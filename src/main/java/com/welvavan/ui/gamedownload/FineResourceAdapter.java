/*
 * Lists games mixed with post rows in one ListView. setData rebuilds a single list of GameInfo and
 * GamePostInfo objects. getItemViewType tells them apart by class, so each kind keeps its own
 * recycled layout. getView binds a post row itself and passes a game row to the inherited bindView
 * through a ViewHolder.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.data.game.GamePostInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource list of the resource pages: one download row per game, and each post of the page
 * inserted at its position (a tap opens its forum topic).
 */
public class FineResourceAdapter extends AbstractGameDownloadItemAdapter {
    /**
     * Holds only GameInfo and GamePostInfo objects; getView casts anything that is not a post to
     * GameInfo.
     */
    private final List<Object> items = new ArrayList<Object>();

    public FineResourceAdapter(Activity context, String page) {
        super(context, page);
    }

    /**
     * Shows games with the posts placed at their positions (past the end they follow the games).
     */
    public final void setData(List<GameInfo> games, List<GamePostInfo> posts, boolean notify) {
        items.clear();
        if (games != null) {
            items.addAll(games);
        }
        if (posts != null) {
            for (GamePostInfo post : posts) {
                // Posts go in one by one in list order, so a later post's position counts the
                // posts already inserted, and the index is clamped to 0..size. Example: with 5
                // games and posts at 2 and 9, the first lands at index 2 (size 6) and the second
                // at min(9, 6) = 6, the end; a negative position goes to 0.
                items.add(Math.max(0, Math.min(post.position, items.size())), post);
            }
        }
        // With notify false the caller must refresh the list itself.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public final void clearData() {
        items.clear();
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
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getViewTypeCount (2), so a recycled view handed back always has the
        // matching layout.
        return items.get(position) instanceof GamePostInfo ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item instanceof GamePostInfo) {
            if (convertView == null) {
                convertView = inflater.inflate(LayoutIds.listitem_home_pic, parent, false);
            }
            final GamePostInfo post = (GamePostInfo) item;
            ((NetImageView) convertView.findViewById(ViewIds.iv_pic)).loadImage(post.imgurl);
            ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(post.posttitle);
            // A new listener on each bind replaces the one a recycled row held for another post.
            convertView.setOnClickListener(new FineResourcePostClickListener(this, post));
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.listitem_home_game, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is kept in the view's tag, so a recycled game row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, (GameInfo) item);
        return convertView;
    }
}
