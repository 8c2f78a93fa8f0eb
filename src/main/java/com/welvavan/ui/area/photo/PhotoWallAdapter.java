/*
 * Shows photo folders in a list whose rows hold three cells each. Row p shows items 3p, 3p+1 and
 * 3p+2, and cells past the end are hidden. Row views and their PhotoWallViewHolder are reused
 * through the view tag. Every thumbnail shares one touch listener, which reads the folder index
 * from the thumbnail's tag and opens the viewer.
 */
package com.welvavan.ui.area.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.framework.base.widget.roundedImageView.RoundedImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.photo.PhotoItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class PhotoWallAdapter extends BaseAdapter {
    /**
     * The adapter's own list: setItems copies into it, and PhotoThumbTouchListener hands it to the
     * viewer.
     */
    List<PhotoItem> items = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * One listener serves every thumbnail; it tells them apart by their tags.
     */
    private View.OnTouchListener touchListener = new PhotoThumbTouchListener(this);

    public PhotoWallAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents with a copy. isNotify is not read. The adapter is notified even when
     * the new list is empty or null.
     */
    public final void setItems(List<PhotoItem> items, boolean isNotify) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final int getCount() {
        // Rounds the row count up: 6 items give 2 rows, 7 give 3, and none give 0.
        if (items.size() % 3 == 0) {
            return items.size() / 3;
        } else {
            return items.size() / 3 + 1;
        }
    }

    /**
     * Rows are not backed by single items, so this always returns null and getItemId always
     * returns 0.
     */
    public final Object getItem(int index) {
        return null;
    }

    public final long getItemId(int index) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoWallViewHolder holder = null;
        // The holder and the thumbnail sizes are set up only when a row view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.item_photo_wall, parent, false);

            holder = new PhotoWallViewHolder(this);
            holder.containerLeft = convertView.findViewById(ViewIds.container1);
            holder.thumbLeft = (RoundedImageView) convertView.findViewById(ViewIds.thumb1);
            holder.nameLeft = (TextView) convertView.findViewById(ViewIds.name1);
            holder.containerMiddle = convertView.findViewById(ViewIds.container2);
            holder.thumbMiddle = (RoundedImageView) convertView.findViewById(ViewIds.thumb2);
            holder.nameMiddle = (TextView) convertView.findViewById(ViewIds.name2);
            holder.containerRight = convertView.findViewById(ViewIds.container3);
            holder.thumbRight = (RoundedImageView) convertView.findViewById(ViewIds.thumb3);
            holder.nameRight = (TextView) convertView.findViewById(ViewIds.name3);

            // Each thumbnail's height is a third of the screen width less a 10dp offset. For
            // example, a width of 1080 and an offset of 30 give (1080 - 30) / 3 = 350.
            int height = (int) ((DensityUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 10.0F)) / 3.0F);
            // These layout params assume each thumbnail's parent is a RelativeLayout.
            holder.thumbLeft.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height));
            holder.thumbMiddle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height));
            holder.thumbRight.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height));
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallViewHolder) convertView.getTag();
        }
        // Row 2 covers items 6, 7 and 8.
        int firstIndex = position * 3;
        PhotoItem photoItem;

        // Each cell is filled only when its index exists. A reused row overwrites the image, tag
        // and name of every visible cell.
        if (firstIndex < items.size()) {
            holder.containerLeft.setVisibility(View.VISIBLE);
            photoItem = items.get(firstIndex);
            holder.containerLeft.setTag(firstIndex);
            holder.thumbLeft.setImageUrl(photoItem.logo, ImageConfig.getInstance().getImageLoader());
            holder.thumbLeft.setOnTouchListener(touchListener);
            // This tag is what PhotoThumbTouchListener reads as the folder index.
            holder.thumbLeft.setTag(firstIndex);
            holder.nameLeft.setText(photoItem.name);
        } else {
            // INVISIBLE keeps the cell's space, so a short last row stays aligned with the columns
            // above. With 7 items, row 2 shows only its left cell.
            holder.containerLeft.setVisibility(View.INVISIBLE);
        }

        if (firstIndex + 1 < items.size()) {
            holder.containerMiddle.setVisibility(View.VISIBLE);
            photoItem = items.get(firstIndex + 1);
            holder.containerMiddle.setTag(firstIndex + 1);
            holder.thumbMiddle.setImageUrl(photoItem.logo, ImageConfig.getInstance().getImageLoader());
            holder.thumbMiddle.setOnTouchListener(touchListener);
            holder.thumbMiddle.setTag(firstIndex + 1);
            holder.nameMiddle.setText(photoItem.name);
        } else {
            holder.containerMiddle.setVisibility(View.INVISIBLE);
        }

        if (firstIndex + 2 < items.size()) {
            holder.containerRight.setVisibility(View.VISIBLE);
            photoItem = items.get(firstIndex + 2);
            holder.containerRight.setTag(firstIndex + 2);
            holder.thumbRight.setImageUrl(photoItem.logo, ImageConfig.getInstance().getImageLoader());
            holder.thumbRight.setOnTouchListener(touchListener);
            holder.thumbRight.setTag(firstIndex + 2);
            holder.nameRight.setText(photoItem.name);
        } else {
            holder.containerRight.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
