package com.huawei.deviceCloud.microKernel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the micro-kernel.
 */
public final class FileUtil {
    private static final EXLogger logger = EXLogger.getInstance();

    /**
     * Writes the text as UTF-8 to dir/name, replacing the file and creating the folder. A failure
     * is only logged.
     */
    public static void writeFile(String dir, String name, String content) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            logger.e("Fail to write file ", name, " in ", dir, e);
        }
    }
}
