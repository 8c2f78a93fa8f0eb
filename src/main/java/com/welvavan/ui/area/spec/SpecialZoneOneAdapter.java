/*
 * Feeds a list view with rows of up to four summary tiles showing each item's logo and desc.
 * setItems copies the items and groups them by four. getView inflates each row view once, makes
 * its images square, caches its views in a SpecialZoneOneViewHolder, and binds the row. The shared
 * SpecialZoneOneClickListener shows a dialog for the item in the tapped tile's tag.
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
import com.welvavan.module.area.spec.ZoneSummaryItem;
import com.welvavan.resources.DimenRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpecialZoneOneAdapter extends BaseAdapter {
    /**
     * Read by SpecialZoneOneClickListener, which casts it to FragmentActivity to show dialogs.
     */
    Context context;
    private View.OnClickListener clickListener = new SpecialZoneOneClickListener(this);
    /**
     * Set once in the constructor as (screen width - 5 * padding) / 4, so four squares and five
     * gaps span the screen. For example, (1080 - 5 * 24) / 4 = 240.
     */
    private int itemSize;
    private List<ZoneSummaryItem> items = new ArrayList<ZoneSummaryItem>();
    private List<SpecialZoneOneRow> rows = new ArrayList<SpecialZoneOneRow>();

    public SpecialZoneOneAdapter(Context context) {
        this.context = context;
        itemSize = (DensityUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(
                DimenRes.item_game_head_padding) * 5) / 4;
    }

    /**
     * Replaces instead of appending: both lists are cleared and the given list is copied, so
     * callers pass every item to show.
     */
    public final void setItems(List<ZoneSummaryItem> items, boolean isFirstPage) {
        this.items.clear();
        rows.clear();
        this.items.addAll(items);

        SpecialZoneOneRow row;
        // i moves one step per slot filled. With 5 items, row 0 takes items 0 to 3 and row 1 takes
        // item 4, then the loop breaks and that row's other three slots stay null.
        for (int i = 0; i < this.items.size(); i++) {
            row = new SpecialZoneOneRow(this, (byte) 0);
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
        // Exactly one position per row; getRow indexes rows directly, so positions must stay below
        // this count.
        return rows.size();
    }

    @Override
    public final Object getItem(int position) {
        return getRow(position);
    }

    private SpecialZoneOneRow getRow(int position) {
        return rows.get(position);
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecialZoneOneViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_special_zone_one, parent, false);
            holder = new SpecialZoneOneViewHolder((byte) 0);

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

            // Done once per inflated view because itemSize is fixed and recycled views keep these
            // params.
            setImageSize(holder.image1, itemSize);
            setImageSize(holder.image2, itemSize);
            setImageSize(holder.image3, itemSize);
            setImageSize(holder.image4, itemSize);

            convertView.setTag(holder);
        } else {
            holder = (SpecialZoneOneViewHolder) convertView.getTag();
        }

        SpecialZoneOneRow row = getRow(position);

        // The tile shows the item's desc field. It is made VISIBLE again because a recycled view
        // may have been hidden for a shorter row.
        if (row.first != null) {
            holder.image1.setImageUrl(row.first.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc1.setText(row.first.desc);
            holder.container1.setVisibility(View.VISIBLE);
            holder.container1.setTag(row.first);
            holder.container1.setOnClickListener(clickListener);
        } else {
            // INVISIBLE keeps the slot's space, so the tiles of a short last row stay in their
            // columns.
            holder.container1.setVisibility(View.INVISIBLE);
        }
        if (row.second != null) {
            holder.image2.setImageUrl(row.second.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc2.setText(row.second.desc);
            holder.container2.setVisibility(View.VISIBLE);
            holder.container2.setTag(row.second);
            holder.container2.setOnClickListener(clickListener);
        } else {
            holder.container2.setVisibility(View.INVISIBLE);
        }
        if (row.third != null) {
            holder.image3.setImageUrl(row.third.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc3.setText(row.third.desc);
            holder.container3.setVisibility(View.VISIBLE);
            holder.container3.setTag(row.third);
            holder.container3.setOnClickListener(clickListener);
        } else {
            holder.container3.setVisibility(View.INVISIBLE);
        }
        if (row.fourth != null) {
            holder.image4.setImageUrl(row.fourth.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc4.setText(row.fourth.desc);
            holder.container4.setVisibility(View.VISIBLE);
            holder.container4.setTag(row.fourth);
            holder.container4.setOnClickListener(clickListener);
        } else {
            holder.container4.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Edits the image's existing layout params in place, so they must already be set, as they are
     * for views inflated from a layout.
     */
    private static final void setImageSize(NetworkImageView image, int size) {
        image.getLayoutParams().height = size;
        image.getLayoutParams().width = size;
    }

}
