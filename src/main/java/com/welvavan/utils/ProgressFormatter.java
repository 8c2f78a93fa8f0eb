package com.welvavan.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the download and list rows: progress sizes, shortened names, the extraction
 * code of a cloud-disk link, and coloured HTML fragments.
 */
public final class ProgressFormatter {

    /** "提取码" (extraction code), then separators, then the code itself. */
    private static final Pattern EXTRACT_CODE = Pattern.compile("提取码[\\s:：]*([A-Za-z0-9]+)");

    private ProgressFormatter() {
    }

    /** Done and total bytes as "done/total": 524288 of 2097152 gives "512K/2.0M". */
    public static String formatProgress(int progress, int total) {
        return formatSize(progress) + "/" + formatSize(total);
    }

    private static String formatSize(int bytes) {
        if (bytes < 1024 * 1024) {
            return (bytes / 1024) + "K";
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }

    /** At most max characters of text, "..." marking a cut; null gives "". */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max) + "...";
    }

    /** A nickname cut to 8 characters. */
    public static String formatNick(String nick) {
        return truncate(nick, 8);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * The cloud-disk extraction code that a description gives after "提取码", e.g. "提取码：a1b2"
     * gives "a1b2"; null when the description has none.
     */
    public static String extract360(String desc) {
        Matcher m = EXTRACT_CODE.matcher(desc);
        return m.find() ? m.group(1) : null;
    }

    /** text as HTML in color, bold when asked. */
    public static String colorText(String color, String text, boolean bold) {
        return "<font color='" + color + "'>" + (bold ? "<b>" + text + "</b>" : text) + "</font>";
    }
}
