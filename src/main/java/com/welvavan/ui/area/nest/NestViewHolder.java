/*
 * Holds the views of one nest list row. It has no behaviour; whoever builds the row fills its
 * fields.
 */
package com.welvavan.ui.area.nest;

import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class NestViewHolder {
    View itemView;
    NetworkImageView logoView;
    TextView titleView;
    TextView subtitleView;
    TextView descView;
    View dividerView;
}
