/*
 * Holds the views of one photo wall row, so the adapter looks them up only once per inflated row.
 */
package com.welvavan.ui.area.photo;

import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.base.widget.roundedImageView.RoundedImageView;

final class PhotoWallViewHolder {
    final PhotoWallAdapter owner;
    /**
     * Left, middle and right match the row's three columns, which show items 3p, 3p+1 and 3p+2 for
     * row p.
     */
    public View containerLeft;
    public View containerMiddle;
    public View containerRight;
    public RoundedImageView thumbLeft;
    public RoundedImageView thumbMiddle;
    public RoundedImageView thumbRight;
    public TextView nameLeft;
    public TextView nameMiddle;
    public TextView nameRight;

    PhotoWallViewHolder(PhotoWallAdapter adapter) {
        owner = adapter;
    }
}
