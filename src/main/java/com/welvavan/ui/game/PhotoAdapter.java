/*
 * List adapter that shows one network image for each URL string. Each row view is inflated once
 * and reused through a PhotoViewHolder kept in the view's tag. On every bind, the row's image is
 * pointed at the URL for its position and loaded through the shared image loader.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

final class PhotoAdapter extends BaseAdapter {
    private List<String> photoUrls = new ArrayList<String>();
    private Context context;

    @Override
    public final Object getItem(int position) {
        return this.getItemAt(position);
    }

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public final void setPhotoUrls(List<String> urls) {
        // The caller's list is stored as given, not copied; urls must not be null, since getCount
        // calls size on it.
        photoUrls = urls;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return photoUrls.size();
    }

    private String getItemAt(int position) {
        return photoUrls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        PhotoViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.item_detail_photo, null, false);
            holder = new PhotoViewHolder(this, (byte) 0);
            holder.photoView = (NetworkImageView) view.findViewById(ViewIds.photo);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }
        holder.photoView.setImageUrl(this.getItemAt(position),
                ImageConfig.getInstance().getImageLoader());
        // The image view's tag holds the row's URL, while the row view's own tag holds the holder.
        holder.photoView.setTag(this.getItemAt(position));
        return view;
    }
}
