/*
 * Backs a list of topics. setItems copies a new list into the adapter's own list and asks the view
 * to redraw, and getView binds each row's image, title and description from the SpecItem at that
 * position. Rows are inflated only when no recycled view is given, with their widgets cached in a
 * SpecHolder as the view tag.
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
import com.welvavan.module.area.detail.SpecItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class SpecAdapter extends BaseAdapter {
    private List<SpecItem> items = new ArrayList<SpecItem>();
    private Context context;

    public SpecAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Clearing before adding makes the adapter hold exactly the given items, whatever was shown
     * before.
     */
    public final void setItems(List<SpecItem> values, boolean reset) {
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
        return getSpec(position);
    }

    /**
     * This is direct list access, so an index outside 0..getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public final SpecItem getSpec(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecHolder holder = null;
        // A recycled convertView already carries its SpecHolder tag, so only new rows pay for
        // inflation and findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.item_game_detail_spec, parent, false);
            holder = new SpecHolder();
            holder.desc = (TextView) convertView.findViewById(ViewIds.desc);
            holder.image = (NetworkImageView) convertView.findViewById(ViewIds.image);
            holder.title = (TextView) convertView.findViewById(ViewIds.title);
            convertView.setTag(holder);
        } else
            holder = (SpecHolder) convertView.getTag();

        SpecItem item = getSpec(position);
        holder.image.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
        holder.desc.setText(item.desc);
        holder.title.setText(item.name);
        return convertView;
    }
}
