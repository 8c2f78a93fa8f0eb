package com.welvavan.framework.base.utils;

import java.io.File;

public final class UtilsFile {

    private UtilsFile() {
    }

    /**
     * Bytes free for this app on the volume of path; a path not created yet is measured at its
     * nearest existing parent.
     */
    public static long getAvailableSize(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : file.getUsableSpace();
    }
}
