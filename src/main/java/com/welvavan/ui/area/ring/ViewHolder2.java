/*
 * Holds the icon and title views of one list row so they can be reused.
 */
package com.welvavan.ui.area.ring;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
    public ImageView icon;
    public TextView title;

    private ViewHolder2() {
    }

    ViewHolder2(byte b) {
        this();
    }
}
