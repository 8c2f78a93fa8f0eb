package com.welvavan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.welvavan.resources.DrawableIds;

/**
 * The icon for a user's gender, 1 being female and any other value male, as registration stores
 * it.
 */
public final class GenderUtils {

    private GenderUtils() {
    }

    /** The icon with its bounds set, ready for TextView.setCompoundDrawables. */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, int gender) {
        Drawable drawable = context.getResources().getDrawable(gender == 1 ? DrawableIds.g_icon_girl : DrawableIds.g_icon_boy);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
