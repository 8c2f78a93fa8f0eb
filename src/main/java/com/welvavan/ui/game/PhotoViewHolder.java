package com.welvavan.ui.game;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

/**
 * Caches a row's image view, so recycled rows skip the view lookup.
 */
final class PhotoViewHolder {
    NetworkImageView photoView;
    final PhotoAdapter adapter;

    private PhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    // The byte argument only tells this constructor apart from the private one.
    PhotoViewHolder(PhotoAdapter adapter, byte unused) {
        this(adapter);
    }
}
