/*
 * Backs a list of game categories. setItems copies a new list into the adapter's own list and asks
 * the view to redraw. getView inflates the category row layout or reuses a recycled row, then
 * binds logo, title, description and count from the item at that position. Row widgets are looked
 * up once and kept in a CategoryHolder stored as the view's tag.
 */
package com.welvavan.ui.area.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.detail.CategoryItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
    private List<CategoryItem> items = new ArrayList<CategoryItem>();
    private Context context;

    public CategoryAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Clearing before adding makes the adapter hold exactly the given items, and
     * notifyDataSetChanged makes the attached list redraw its rows.
     */
    public final void setItems(List<CategoryItem> values, boolean reset) {
        items.clear();
        items.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getCategory(position);
    }

    /**
     * This is a plain list lookup, so an index outside 0..getCount()-1 throws
     * IndexOutOfBoundsException instead of returning null.
     */
    public final CategoryItem getCategory(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder = null;
        // A null convertView means there is no recycled row to reuse. A recycled row already
        // carries the holder set as its tag below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.item_game_category, parent, false);
            holder = new CategoryHolder();
            holder.count = (TextView) convertView.findViewById(ViewIds.hot_dot_count);
            holder.desc = (TextView) convertView.findViewById(ViewIds.desc);
            holder.title = (TextView) convertView.findViewById(ViewIds.title);
            holder.logo = (NetworkImageView) convertView.findViewById(ViewIds.image);
            convertView.setTag(holder);
        } else
            holder = (CategoryHolder) convertView.getTag();

        CategoryItem item = getCategory(position);
        holder.logo.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
        holder.desc.setText(item.desc);
        holder.title.setText(item.name);
        // String.valueOf keeps a numeric count from reaching setText(int), which would treat the
        // number as a string resource id.
        holder.count.setText(String.valueOf(item.count));
        return convertView;
    }
}
