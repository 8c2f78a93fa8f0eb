package com.welvavan.ui.area.ring;

import java.io.UnsupportedEncodingException;

/**
 * Sort keys for contact names: letters and digits stay as they are, a Chinese character becomes
 * the initial of its pinyin, found from its GB2312 position.
 */
final class SortKeyUtils {

    /** First GB2312 position (row * 100 + column) of each initial's block; the last ends the table. */
    private static final int[] BLOCK_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private SortKeyUtils() {
    }

    /**
     * "张三" gives "zs" and "Tom" gives "Tom"; characters without an initial are kept. An empty or
     * null name gives "#", so the first character is always there.
     */
    static String getSortKey(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            key.append(initialOf(name.charAt(i)));
        }
        return key.toString();
    }

    private static char initialOf(char c) {
        if (c < 0x80) {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int position = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < INITIALS.length; i++) {
                    if (position >= BLOCK_STARTS[i] && position < BLOCK_STARTS[i + 1]) {
                        return INITIALS[i];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // every Java and Android runtime has GB2312
        }
        return c;
    }
}
