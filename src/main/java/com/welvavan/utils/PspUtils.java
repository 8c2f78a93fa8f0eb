package com.welvavan.utils;

import android.content.Context;
import android.os.Environment;

import com.welvavan.framework.base.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Hands a game to the PSP emulator plug-in, which loads the file named in PSP/gamepath.txt on
 * external storage when it starts.
 */
public final class PspUtils {

    private PspUtils() {
    }

    public static void setGamePath(Context context, String path) {
        File file = new File(Environment.getExternalStorageDirectory(), "PSP/gamepath.txt");
        file.getParentFile().mkdirs();
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(path);
            writer.close();
        } catch (IOException e) {
            Logger.error(PspUtils.class, "game path not written: %s", e.getMessage());
        }
    }
}
