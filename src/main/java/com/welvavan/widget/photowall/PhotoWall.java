/*
 * Keeps an ordered list of PhotoItem and shows it through an inner adapter in a grid that grows to
 * fit all its rows. Every tile is square because its height is set to the grid's column width. The
 * add tile is an ordinary item with id -1 that callers put in the list. It counts toward maxCount
 * and is never removed by a long press. addPhoto, clear and the long-press removal each notify the
 * adapter after changing the list, and a click reports the tile's position together with its item.
 */
package com.welvavan.widget.photowall;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvavan.resources.DrawableIds;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.listview.GridViewNotScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * Square photo tiles in a grid as tall as its rows, holding at most maxCount photos. A tap goes to
 * the photo listener; on an editable wall a long press takes a photo off.
 */
public class PhotoWall extends GridViewNotScroll {

    /**
     * Told which tile was tapped, the add tile (id -1) included.
     */
    public interface PhotoListener {
        void onPhotoClick(int index, PhotoItem photo);
    }

    private final List<PhotoItem> photos = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    /**
     * Integer.MAX_VALUE means no limit until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * While false, a long press removes nothing.
     */
    private boolean editable = false;
    private PhotoListener photoListener;

    public PhotoWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new TileClickListener());
        setOnItemLongClickListener(new TileLongClickListener());
    }

    public void setPhotoListener(PhotoListener listener) {
        this.photoListener = listener;
    }

    public void setMaxCount(int maxCount) {
        // Lowering the limit below the current count keeps the photos already shown; only later
        // adds are refused.
        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Adds the photo at the end, unless the wall is full.
     */
    public void addPhoto(PhotoItem photo) {
        // A full wall drops the photo without any signal, and the add tile, being in the list,
        // takes up one of the places.
        if (photos.size() < maxCount) {
            photos.add(photo);
            adapter.notifyDataSetChanged();
        }
    }

    public List<PhotoItem> getPhotos() {
        // Returns the list the adapter reads, not a copy.
        return photos;
    }

    public void clear() {
        photos.clear();
        adapter.notifyDataSetChanged();
    }

    private final class TileClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (photoListener != null) {
                // The grid has no header rows and shows one tile per list item, so the position is
                // also the list index.
                photoListener.onPhotoClick(position, photos.get(position));
            }
        }
    }

    private final class TileLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning false leaves the long press unhandled.
            if (!editable || photos.get(position).getId() == -1) {
                return false;
            }
            // Removal shifts the later photos down one place, and the notify redraws the tiles at
            // their new positions.
            photos.remove(position);
            adapter.notifyDataSetChanged();
            return true;
        }
    }

    private final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoItem photo = photos.get(position);
            // convertView is never reused, so every bind builds a new tile.
            NetImageView tile = new NetImageView(parent.getContext());
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The width fills the column and the height equals the column width, which makes each
            // tile square.
            tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getColumnWidth()));
            // The add tile is checked first, then an uploaded url, and only when neither applies
            // is the local file decoded.
            if (photo.getId() == -1) {
                tile.setImageResource(DrawableIds.icon_add_image);
            } else if (photo.getUrl() != null) {
                tile.loadImage(photo.getUrl());
            } else {
                tile.setImageBitmap(BitmapFactory.decodeFile(photo.getLocalPath()));
            }
            return tile;
        }
    }
}
