/*
 * Holds one article row's network icon, its title, description and tag text views, and the divider
 * views drawn above and below it.
 */
package com.welvavan.ui.area.detail;

import android.view.View;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;

final class ArticleRowHolder {
    NetworkImageView icon;
    TextView title;
    TextView desc;
    TextView tag;
    View topDivider;
    View bottomDivider;
}
