package com.welvavan.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.resources.ColorRes;

/**
 * The title line of a topic in a list. A topic listed outside its own board carries its category,
 * and then the board's name goes before the title in the app's green: "[board]title".
 */
public final class TopicTitleUtils {

    private TopicTitleUtils() {
    }

    @SuppressWarnings("deprecation")
    public static CharSequence buildTitle(Context context, TopicItem topic) {
        if (topic.getCategory() == null) {
            return topic.getTitle();
        }
        String board = "[" + topic.getCategory().getTitle() + "]";
        SpannableString title = new SpannableString(board + topic.getTitle());
        title.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorRes.text_color_green)), 0,
                board.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }
}
