package com.welvavan.widget.banner;

/**
 * One slide of a banner gallery, shown from its image url.
 */
public class BannerItem {
    public String url;
}
