/*
 * Stand-in for the Mi push client (a push service that can't be had here): registration is
 * recorded and nothing is pushed.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient
{
    private static String registeredAppId;

    public static void registerPush(Context context, String appId, String appKey)
    {
        registeredAppId = appId;
    }
}
