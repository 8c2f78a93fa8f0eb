/*
 * Caches a header row's icon and title views, which RingListAdapter reuses through setTag and
 * getTag.
 */
package com.welvavan.ui.area.ring;

import android.widget.ImageView;
import android.widget.TextView;

final class TagViewHolder {
    /** 提示信息 */
    public TextView tag;
    /** 图标 */
    public ImageView icon;

    private TagViewHolder() {

    }

    TagViewHolder(byte dummy) {
        this();
    }
}
