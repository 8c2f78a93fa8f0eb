/*
 * Wraps android.util.Log for the push code. Each static d/i/w/e/v call goes through a lazily
 * created singleton to writeLog. writeLog prefixes the thread name and id, then appends the
 * caller's file and line plus the last package-name segment recorded by init, and adds the stack
 * trace when one is given. Whether anything is printed depends on the level set for the "hwpush"
 * tag, not on the tag passed in. The level constants match android.util.Log's priorities.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.Context;
import android.text.TextUtils;

public class Log
{
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    /**
     * This is the stack index of the caller: frame 0 is writeLog, frame 1 is the static d/i/w/e/v
     * method, and frame 2 is the code that called it.
     */
    public static final int CALL_LOG_LEVEL = 2;
    /**
     * Empty until init runs. Once set, init does not change it.
     */
    private static String lastPkgName = "";
    public static final String TAG = "PushMicrokernel";
    private static String Log_Level_Control_tag = "hwpush";
    public static final int OFF = 8;

    private static Log g_Logger = null;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static Log getInstance()
    {
        if (g_Logger == null)
        {
            g_Logger = new Log();
        }

        return g_Logger;
    }

    public synchronized static void init(Context context)
    {
        if (g_Logger == null)
        {
            getInstance();
        }

        if (TextUtils.isEmpty(lastPkgName))
        {
            String currPkgName = context.getPackageName();// com.huawei.push.msg.demo
            if (currPkgName != null)
            {                
                // The dot is escaped because split takes a regular expression, where "." matches
                // any character. A package a.b.demo gives "demo".
                String sep = "\\.";
                String[] nameList = currPkgName.split(sep);
                if (nameList != null && nameList.length > 0)
                {
                    lastPkgName = nameList[nameList.length - 1];
                }
            }
        }
    }

    private Log()
    {
    }
    
    public static void d(String tag, String msg) 
    {
        getInstance().writeLog(DEBUG, tag, msg, null, CALL_LOG_LEVEL);
    }
    
    public static void d(String tag, String msg, Throwable tr)
    {
        getInstance().writeLog(DEBUG, tag, msg, tr, CALL_LOG_LEVEL);
    }
    
    public static void i(String tag, String msg)
    {
        getInstance().writeLog(INFO, tag, msg, null, CALL_LOG_LEVEL);
    }
    
    public static void i(String tag, String msg, Throwable tr)
    {
        getInstance().writeLog(INFO, tag, msg, tr, CALL_LOG_LEVEL);
    }
    
    public static void w(String tag, String msg)
    {
        getInstance().writeLog(WARN, tag, msg, null, CALL_LOG_LEVEL);
    }
    
    public static void w(String tag, String msg, Throwable tr)
    {
        getInstance().writeLog(WARN, tag, msg, tr, CALL_LOG_LEVEL);
    }
    
    public static void e(String tag, String msg)
    {
        getInstance().writeLog(ERROR, tag, msg, null, CALL_LOG_LEVEL);
    }
    
    public static void e(String tag, String msg, Throwable tr)
    {
        getInstance().writeLog(ERROR, tag, msg, tr, CALL_LOG_LEVEL);
    }
    
    public static void v(String tag, String msg)
    {
        getInstance().writeLog(VERBOSE, tag, msg, null, CALL_LOG_LEVEL);
    }
    
    public static void v(String tag, String msg, Throwable tr)
    {
        getInstance().writeLog(VERBOSE, tag, msg, tr, CALL_LOG_LEVEL);
    }
    
    /**
     * log调用函数
     * @param lvl       日志级别
     * @param tag       TAG
     * @param msg       日志信息
     * @param tr        异常信息
     * @param tracelvl  调用方法的堆栈层数
     */
    
    private synchronized void writeLog(int lvl, String tag, String msg, Throwable tr, int tracelvl)
    {
        try
        {
            // The check uses "hwpush", so output appears only when that tag's log level allows
            // lvl, whatever tag the caller passed.
            if (isLoggable(lvl))
            {
                StringBuilder sb = new StringBuilder();
                
                final java.lang.Thread curreThread = Thread.currentThread();
                sb.append("[");
                sb.append(curreThread.getName());
                sb.append("-");
                sb.append(curreThread.getId());
                sb.append("]");
                sb.append(msg);

                StackTraceElement[] stacks = new Throwable().getStackTrace();
                // With too few stack frames the suffix reads "(pkg/unknown source)". Otherwise a
                // call gives, for example, "[main-1]hello(demo/Foo.java:42)".
                if (stacks.length > tracelvl)
                {
                    sb.append("(");
                    sb.append(lastPkgName);
                    sb.append("/");
                    sb.append(stacks[tracelvl].getFileName());
                    sb.append(":");
                    sb.append(stacks[tracelvl].getLineNumber());
                    sb.append(")");
                }
                else
                {
                    sb.append("(");
                    sb.append(lastPkgName);
                    sb.append("/");
                    sb.append("unknown source");
                    sb.append(")");
                }

                if (tr != null)
                {
                    msg = sb.toString() + "\n" + getStackTraceString(tr);
                }
                else
                {
                    msg = sb.toString();
                }
                // lvl is passed as the android priority, so a DEBUG call prints at android's debug
                // level under the caller's tag.
                android.util.Log.println(lvl, tag, msg);
            }
        }
        catch (Exception ex)
        {
        	// Reports the failure through e, which re-enters writeLog on the same thread. Java
        	// monitors are reentrant, so this does not block.
        	e(TAG, "call writeLog cause:" + ex.toString(), ex);
        }
    }
    
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
    
    private static boolean isLoggable(int level) {
        return android.util.Log.isLoggable(Log_Level_Control_tag, level);
    }
    
}
