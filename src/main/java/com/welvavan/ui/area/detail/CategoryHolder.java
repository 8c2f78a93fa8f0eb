/*
 * Holds one category row's logo image and its title, description and count text views.
 */
package com.welvavan.ui.area.detail;

import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class CategoryHolder {
    NetworkImageView logo;
    TextView title;
    TextView desc;
    TextView count;
}
