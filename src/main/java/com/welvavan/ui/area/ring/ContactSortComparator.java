/*
 * Orders contact maps by their "Sort" string with "#" after every other key. Other keys follow
 * String.compareTo, so "B" sorts before "a" and "a" before "b".
 */
package com.welvavan.ui.area.ring;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders contacts by their "Sort" letter, with "#" last.
 */
final class ContactSortComparator implements Comparator<Map<String, Object>> {
    @Override
    public final int compare(Map<String, Object> a, Map<String, Object> b) {
        String ka = (String) a.get("Sort");
        String kb = (String) b.get("Sort");
        // Checked first so two "#" keys compare equal instead of each claiming to be later.
        if (ka.equals(kb)) {
            return 0;
        }
        if (ka.equals("#")) {
            return 1;
        }
        if (kb.equals("#")) {
            return -1;
        }
        return ka.compareTo(kb);
    }
}
