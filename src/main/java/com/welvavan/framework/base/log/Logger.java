package com.welvavan.framework.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log. Each call takes a tag (a string, a class, or the object that logs) and a message that
 * is formatted with String.format when arguments follow. Lines at or above the configured level go
 * to the log file set by init and, with useConsole, to android.util.Log. Before init only the
 * console gets them.
 */
public final class Logger {
    private static LogConfig config = new LogConfig();
    private static File logFile;

    private Logger() {
    }

    /**
     * Directs the log to logDir/config.fileName, creating the directory.
     */
    public static synchronized void init(String logDir, LogConfig logConfig) {
        config = logConfig;
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, logConfig.fileName);
    }

    public static void verbose(Object tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        write(Log.ERROR, tag, format, args);
    }

    private static synchronized void write(int level, Object tag, String format, Object... args) {
        if (level < config.level) {
            return;
        }
        String name = String.valueOf(tag);
        if (tag != null && !(tag instanceof String)) {
            name = (tag instanceof Class ? (Class<?>) tag : tag.getClass()).getName();
            name = name.substring(name.lastIndexOf('.') + 1);
        }
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        if (config.useConsole) {
            Log.println(level, name, msg);
        }
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            FileWriter out = new FileWriter(logFile, true);
            try {
                out.write(time + " " + "??VDIWE".charAt(level) + "/" + name + ": " + msg + "\n");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w("Logger", "cannot write " + logFile, e);
        }
    }
}
