/*
 * Stand-in for the Huawei push agent (a push service that can't be had here): a token request
 * is accepted and no token ever arrives.
 */
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager
{
    public static void requestToken(Context context)
    {
    }
}
