/*
 * Package-private holder for one article entry's network-loaded icon and its title, badge and
 * summary text views.
 */
package com.welvavan.ui.area.detail;

import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class ArticleHolder {
    NetworkImageView icon;
    TextView title;
    TextView badge;
    TextView summary;
}
