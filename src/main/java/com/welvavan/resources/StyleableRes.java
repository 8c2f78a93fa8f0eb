package com.welvavan.resources;

/**
 * Attribute sets of the app's custom views, for Context.obtainStyledAttributes. Each set lists its
 * AttrRes ids in ascending order, as obtainStyledAttributes needs, and each index names the place
 * of one attribute in its set.
 */
public final class StyleableRes {
    public static int[] ProgressBarCircle = {
        AttrRes.barColor, AttrRes.rimColor, AttrRes.textColor, AttrRes.rimWidth, AttrRes.textSize, AttrRes.padding
    };
    public static final int ProgressBarCircle_barColor = 0;
    public static final int ProgressBarCircle_rimColor = 1;
    public static final int ProgressBarCircle_textColor = 2;
    public static final int ProgressBarCircle_rimWidth = 3;
    public static final int ProgressBarCircle_textSize = 4;
    public static final int ProgressBarCircle_padding = 5;
}
