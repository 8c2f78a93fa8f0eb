package com.welvavan.ui.area.spec;

import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

/**
 * Cached child lookups for one game row, kept in the row view's tag. Suffix n belongs to cell n.
 */
final class SpecialZoneViewHolder {
    View container1;
    View container2;
    View container3;
    View container4;
    TextView desc1;
    TextView desc2;
    TextView desc3;
    TextView desc4;
    NetworkImageView image1;
    NetworkImageView image2;
    NetworkImageView image3;
    NetworkImageView image4;

    private SpecialZoneViewHolder() {
    }

    SpecialZoneViewHolder(byte marker) {
        this();
    }
}
