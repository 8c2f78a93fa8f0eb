/*
 * Pins the exact strings that ProgressFormatter and RingFormatter produce for progress,
 * truncation, extraction codes, durations and play counts.
 */
package com.welvavan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The texts of the list rows: download progress, cut names, the cloud-disk extraction code, ring
 * length and play count.
 */
public class FormatterTest {

    @Test
    public void formatsProgressAndNames() {
        // 524288 bytes shows as "512K" and 2097152 bytes as "2.0M".
        assertEquals("512K/2.0M", ProgressFormatter.formatProgress(512 * 1024, 2 * 1024 * 1024));
        // "..." is appended only when the text is longer than the limit; null gives "".
        assertEquals("abcd...", ProgressFormatter.truncate("abcdef", 4));
        assertEquals("abcd", ProgressFormatter.truncate("abcd", 4));
        assertEquals("", ProgressFormatter.truncate(null, 4));
    }

    @Test
    public void findsTheExtractionCode() {
        // The code ends at the next space, and null comes back when there is no marker.
        assertEquals("a1b2", ProgressFormatter.extract360("链接 http://pan.example/s/1 提取码：a1b2 解压密码 x"));
        assertEquals("zz9", ProgressFormatter.extract360("提取码 zz9"));
        assertNull(ProgressFormatter.extract360("无需提取"));
    }

    @Test
    public void formatsRingLengthAndPlays() {
        assertEquals("01:15", RingFormatter.formatDuration(75));
        assertEquals("9999", RingFormatter.formatPlayCount(9999));
        // 12345 becomes "1.2万", while 9999 stays plain.
        assertEquals("1.2万", RingFormatter.formatPlayCount(12345));
    }
}
