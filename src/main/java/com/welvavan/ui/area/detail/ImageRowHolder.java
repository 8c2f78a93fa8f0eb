/*
 * Holds an image row's container view and the three network image views inside it.
 */
package com.welvavan.ui.area.detail;

import android.view.View;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class ImageRowHolder {
    View container;
    NetworkImageView image1;
    NetworkImageView image2;
    NetworkImageView image3;
}
