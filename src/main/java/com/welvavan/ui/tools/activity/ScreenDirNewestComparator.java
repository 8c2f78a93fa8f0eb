/*
 * Reverses the time order: a file modified at 2000 ms comes before one modified at 1000 ms.
 */
package com.welvavan.ui.tools.activity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders screenshots newest first.
 */
final class ScreenDirNewestComparator implements Comparator<File>
{
    @Override
    public final int compare(File a, File b)
    {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
