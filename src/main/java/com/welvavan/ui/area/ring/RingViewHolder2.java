/*
 * Groups one list row's icon, title, info, count and download button views in a single object.
 */
package com.welvavan.ui.area.ring;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RingViewHolder2 {
    public ImageView icon;
    public TextView title;
    public TextView info;
    public TextView count;
    public Button downloadButton;
}
