package com.welvavan.utils;

import android.content.Context;

import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;

/**
 * Colours of a resource's tags. A tag naming a large game, a Chinese version, a crack, a Google
 * game, a hot one or an exclusive has its own colour; every other tag has the category colour.
 */
public final class TagColorUtils {

    private static final String[] WORDS = {"大型", "汉化", "破解", "谷歌", "热门", "独家"};

    private TagColorUtils() {
    }

    @SuppressWarnings("deprecation")
    public static int getTextColor(String tag, Context context) {
        int[] colors = {ColorRes.tag_big, ColorRes.tag_chinesize, ColorRes.tag_crack, ColorRes.tag_google,
                ColorRes.tag_hot, ColorRes.tag_scoop, ColorRes.tag_cate};
        return context.getResources().getColor(colors[kind(tag)]);
    }

    public static int getBackgroundResource(String tag) {
        int[] backgrounds = {DrawableIds.bg_tag_big, DrawableIds.bg_tag_chinesize, DrawableIds.bg_tag_crack,
                DrawableIds.bg_tag_google, DrawableIds.bg_tag_hot, DrawableIds.bg_tag_scoop, DrawableIds.bg_tag_cate};
        return backgrounds[kind(tag)];
    }

    /** The index in WORDS of the first word the tag contains; WORDS.length for none. */
    private static int kind(String tag) {
        for (int i = 0; i < WORDS.length; i++) {
            if (tag.contains(WORDS[i])) {
                return i;
            }
        }
        return WORDS.length;
    }
}
