/*
 * Holds one topic row's network image and its title and description text views.
 */
package com.welvavan.ui.area.detail;

import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class SpecHolder {
    NetworkImageView image;
    TextView title;
    TextView desc;
}
