package com.welvavan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text of a ring's length and play count, and of the times shown with topics.
 */
public final class RingFormatter {

    private RingFormatter() {
    }

    /** Seconds as "mm:ss": 75 gives "01:15". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A count below 10000 as it is; from 10000 in units of ten thousand: 12345 gives "1.2万". */
    public static String formatPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /**
     * A time in milliseconds relative to now: "刚刚" within a minute, "N分钟前" within an hour,
     * "N小时前" within a day, else the date as "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }
}
