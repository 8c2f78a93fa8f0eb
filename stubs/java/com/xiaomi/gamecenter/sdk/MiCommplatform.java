/*
 * Stand-in for the Xiaomi game-center SDK's MiCommplatform (a sign-in service that can't be had
 * here). It keeps the app info it is given and answers a login with the local account that the
 * system property "mi.account" names as "uid:nickname:sessionId"; without it the login is
 * cancelled.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform
{
    /** Result code of a login that the user cancelled. */
    public static final int LOGIN_CANCELLED = -12;

    private static MiCommplatform instance;

    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo)
    {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo)
    {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance()
    {
        if (instance == null)
        {
            instance = new MiCommplatform(new MiAppInfo());
        }
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener)
    {
        String account = System.getProperty("mi.account");
        String[] parts = account == null ? new String[0] : account.split(":");
        if (parts.length < 2)
        {
            listener.finishLoginProcess(LOGIN_CANCELLED, null);
            return;
        }
        MiAccountInfo info = new MiAccountInfo(Long.parseLong(parts[0]), parts[1],
                parts.length > 2 ? parts[2] : appInfo.getAppId() + "-" + parts[0]);
        listener.finishLoginProcess(0, info);
    }
}
