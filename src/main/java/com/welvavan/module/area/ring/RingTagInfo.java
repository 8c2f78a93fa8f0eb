package com.welvavan.module.area.ring;

/**
 * Section header of a ring list: an icon and a title.
 */
public class RingTagInfo {

    private final int iconRes;
    private final String title;

    public RingTagInfo(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
