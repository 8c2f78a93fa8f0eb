package com.welvavan.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.welvavan.framework.AppContext;

import java.io.File;

/**
 * The app's own folders on external storage (temporary files, screenshots and their thumbnails),
 * plain file checks, and the install state of a package.
 */
public final class UtilsFile {

    private static final String ROOT = "sampleapp";

    private UtilsFile() {
    }

    /** Creates the temporary, screenshot and thumbnail folders. */
    public static void init() {
        new File(getTempDir()).mkdirs();
        new File(getThumbPath("")).mkdirs();
    }

    /** The folder of temporary files, ending in a separator. */
    public static String getTempDir() {
        return dir("temp");
    }

    /** The screenshot named name in the screenshot folder; a null name gives the folder itself. */
    public static String getScreenPath(String name) {
        return name == null ? dir("screen") : dir("screen") + name;
    }

    /** The thumbnail named name in the thumbnail folder. */
    public static String getThumbPath(String name) {
        return dir("screen" + File.separator + "thumb") + name;
    }

    /** False for a null path, which callers pass when a pick or crop gave no file. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 1 when packageName is installed at versionCode or later, -1 when an older version is
     * installed, 0 when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public static int getInstallState(String packageName, int versionCode) {
        try {
            PackageInfo info = AppContext.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= versionCode ? 1 : -1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String dir(String name) {
        return Environment.getExternalStorageDirectory() + File.separator + ROOT + File.separator + name + File.separator;
    }
}
