package com.welvavan.framework.base.log;

/**
 * Settings handed to Logger.init.
 */
public class LogConfig {
    /** Also write each line to android.util.Log. */
    public boolean useConsole = true;
    /** Name of the log file in the log directory. */
    public String fileName = "logs.txt";
    /** Lowest android.util.Log priority that is written (2 = VERBOSE). */
    public int level = android.util.Log.VERBOSE;
}
