/*
 * Feeds a list view with rows of up to four article tiles each. setItems copies the given items
 * and packs them four to a row. getView binds each row's tiles to views cached in a
 * SpecialZoneArticleViewHolder, and one shared SpecialZoneArticleClickListener reads the tapped
 * tile's item from its tag. Tiles keep their layout size until setAvailableWidth supplies a width;
 * after that, every bind resizes them square. The list always reports at least four rows and pads
 * the rest with placeholder rows that have no item.
 */
package com.welvavan.ui.area.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.spec.ZoneArticleItem;
import com.welvavan.resources.DimenRes;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class SpecialZoneArticleAdapter extends BaseAdapter {
    /**
     * One listener instance serves every tile; it finds the item through the tile's tag, which
     * getView sets.
     */
    private View.OnClickListener clickListener = new SpecialZoneArticleClickListener(this);
    private Context context;
    /**
     * Side of each square tile in pixels. It stays 0 until setAvailableWidth computes it, and
     * while it is 0 setViewSize leaves tiles alone.
     */
    private int itemWidth;
    private List<ZoneArticleItem> items = new ArrayList<ZoneArticleItem>();
    private List<SpecialZoneArticleRow> rows = new ArrayList<SpecialZoneArticleRow>();

    public SpecialZoneArticleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the content instead of appending: both lists are cleared first and the given list
     * is copied in, so the caller must pass every item to show.
     */
    public final void setItems(List<ZoneArticleItem> items, boolean isFirstPage) {
        this.items.clear();
        rows.clear();
        this.items.addAll(items);

        SpecialZoneArticleRow row;
        // The loop step and the three inner increments each move i by one slot. With 6 items, row
        // 0 gets items 0 to 3, i stops at 3, and the step makes it 4. Row 1 then gets items 4 and
        // 5, i reaches 6, and the break leaves third and fourth null. An empty list makes no rows.
        for (int i = 0; i < this.items.size(); i++) {
            row = new SpecialZoneArticleRow(this, (byte) 0);
            rows.add(row);

            row.first = this.items.get(i);
            i++;
            if (i >= this.items.size())
                break;
            row.second = this.items.get(i);
            i++;
            if (i >= this.items.size())
                break;
            row.third = this.items.get(i);
            i++;
            if (i >= this.items.size())
                break;
            row.fourth = this.items.get(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Never reports fewer than four rows. With 2 data rows the count is 4, and positions 2 and
        // 3 get a null row from getRow, so they are drawn as placeholders.
        if (rows.size() > 4) {
            return rows.size();
        } else {
            return 4;
        }
    }

    @Override
    public final Object getItem(int position) {
        return getRow(position);
    }

    /**
     * Returns null for the padding positions that getCount allows past rows.size(); getItem passes
     * that null on.
     */
    private SpecialZoneArticleRow getRow(int position) {
        if (position < rows.size()) {
            return rows.get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecialZoneArticleViewHolder holder = null;
        // The twelve lookups run only for a newly inflated row view; a recycled view brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_special_zone_one, parent, false);
            holder = new SpecialZoneArticleViewHolder((byte) 0);

            holder.container1 = convertView.findViewById(ViewIds.container1);
            holder.desc1 = (TextView) convertView.findViewById(ViewIds.desc1);
            holder.image1 = (NetworkImageView) convertView.findViewById(ViewIds.image1);
            holder.container2 = convertView.findViewById(ViewIds.container2);
            holder.desc2 = (TextView) convertView.findViewById(ViewIds.desc2);
            holder.image2 = (NetworkImageView) convertView.findViewById(ViewIds.image2);
            holder.container3 = convertView.findViewById(ViewIds.container3);
            holder.desc3 = (TextView) convertView.findViewById(ViewIds.desc3);
            holder.image3 = (NetworkImageView) convertView.findViewById(ViewIds.image3);
            holder.container4 = convertView.findViewById(ViewIds.container4);
            holder.desc4 = (TextView) convertView.findViewById(ViewIds.desc4);
            holder.image4 = (NetworkImageView) convertView.findViewById(ViewIds.image4);

            convertView.setTag(holder);
        } else {
            holder = (SpecialZoneArticleViewHolder) convertView.getTag();
        }

        SpecialZoneArticleRow row = getRow(position);

        // Runs on every bind, not just at inflation, because itemWidth can change from 0 after row
        // views already exist.
        setViewSize(holder.container1, itemWidth);
        setViewSize(holder.container2, itemWidth);
        setViewSize(holder.container3, itemWidth);
        setViewSize(holder.container4, itemWidth);

        // Placeholder row: each tile loses its listener and text, so a recycled view cannot still
        // open the item it showed before.
        if (null == row) {
            holder.container1.setOnClickListener(null);
            holder.image1.a(DrawableIds.game_dialog_item);
            holder.desc1.setText("");
            holder.container2.setOnClickListener(null);
            holder.image2.a(DrawableIds.game_dialog_item);
            holder.desc2.setText("");
            holder.container3.setOnClickListener(null);
            holder.image3.a(DrawableIds.game_dialog_item);
            holder.desc3.setText("");
            holder.container4.setOnClickListener(null);
            holder.image4.a(DrawableIds.game_dialog_item);
            holder.desc4.setText("");
        } else {
            // A present item becomes the tile's tag and gets the shared listener; an absent one is
            // cleared the same way as a placeholder tile.
            if (row.first != null) {

                holder.image1.a(DrawableIds.discover_pic);
                holder.image1.setImageUrl(row.first.logo, ImageConfig.getInstance().getImageLoader());
                holder.desc1.setText(row.first.title);
                holder.container1.setVisibility(View.VISIBLE);
                holder.container1.setTag(row.first);
                holder.container1.setOnClickListener(clickListener);
            } else {
                holder.container1.setOnClickListener(null);
                holder.image1.a(DrawableIds.game_dialog_item);
                holder.desc1.setText("");
            }

            if (row.second != null) {
                holder.image2.a(DrawableIds.discover_pic);
                holder.image2.setImageUrl(row.second.logo, ImageConfig.getInstance().getImageLoader());
                holder.desc2.setText(row.second.title);
                holder.container2.setVisibility(View.VISIBLE);
                holder.container2.setTag(row.second);
                holder.container2.setOnClickListener(clickListener);
            } else {
                holder.container2.setOnClickListener(null);
                holder.image2.a(DrawableIds.game_dialog_item);
                holder.desc2.setText("");
            }

            if (row.third != null) {
                holder.image3.a(DrawableIds.discover_pic);
                holder.image3.setImageUrl(row.third.logo, ImageConfig.getInstance().getImageLoader());
                holder.desc3.setText(row.third.title);
                holder.container3.setVisibility(View.VISIBLE);
                holder.container3.setTag(row.third);
                holder.container3.setOnClickListener(clickListener);
            } else {
                holder.container3.setOnClickListener(null);
                holder.image3.a(DrawableIds.game_dialog_item);
                holder.desc3.setText("");
            }

            if (row.fourth != null) {
                holder.image4.a(DrawableIds.discover_pic);
                holder.image4.setImageUrl(row.fourth.logo, ImageConfig.getInstance().getImageLoader());
                holder.desc4.setText(row.fourth.title);
                holder.container4.setTag(row.fourth);
                holder.container4.setOnClickListener(clickListener);
            } else {
                holder.container4.setOnClickListener(null);
                holder.image4.a(DrawableIds.game_dialog_item);
                holder.desc4.setText("");
            }
        }
        return convertView;
    }

    /**
     * Works only while itemWidth is 0 or less, so the first positive result sticks and later calls
     * are ignored. Four tiles share the width with five paddings: width 1080 and padding 20 give
     * (1080 - 100) / 4 = 245 px, with integer division dropping any remainder.
     */
    public final void setAvailableWidth(int width) {
        if (itemWidth <= 0) {
            int matrixW = (width - context.getResources().getDimensionPixelSize(DimenRes.item_game_head_padding) * 5) / 4;
            itemWidth = matrixW;
            // Rebinds the rows already shown so they pick up the new size.
            notifyDataSetChanged();
        }
    }

    /**
     * Makes the view square by editing its existing layout params in place, which is why
     * requestLayout must follow. A size of 0 or less leaves the view untouched.
     */
    private static final void setViewSize(View view, int size) {
        if (size > 0) {
            view.getLayoutParams().height = size;
            view.getLayoutParams().width = size;
            view.requestLayout();
        }
    }
}
