/*
 * Stand-in for Baidu Frontia's set-up call (a cloud service that can't be had here): it only
 * remembers the context it was given.
 */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication
{
    private static Context context;

    public static void initFrontiaApplication(Context appContext)
    {
        context = appContext;
    }
}
