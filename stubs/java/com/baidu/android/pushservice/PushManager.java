/*
 * Stand-in for Baidu push (a push service that can't be had here): the work state is kept and
 * nothing is pushed.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager
{
    private static String apiKey;
    private static boolean lbsEnabled = true;

    public static void startWork(Context context, int loginType, String key)
    {
        apiKey = key;
    }

    public static void disableLbs(Context context)
    {
        lbsEnabled = false;
    }
}
