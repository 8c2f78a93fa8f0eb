package com.welvavan;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.framework.AppContext;
import com.welvavan.utils.AccountStore;
import com.welvavan.widget.Constants;

/**
 * What the process knows about the running build from its first moment: the product type, the
 * install channel and whether the home-screen shortcut was made.
 */
public final class AppState
{
    /** Constants.AppType value of this build. */
    public static int appType = Constants.AppType.FLOOR.Value();

    /** The channel kept in AccountStore; null until a start has stored one. */
    public static String channel;

    private static SharedPreferences prefs;

    private AppState()
    {
    }

    /**
     * Runs first in HTApplication.onCreate. The framework gets the application context here, so
     * the stores that read it (AccountStore first) work before the framework is set up.
     */
    public static void init(Context context)
    {
        AppContext.getInstance().init(context);
        prefs = context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
        appType = AppNavigator.isGameToolsPackage() ? Constants.AppType.TOOL.Value()
                : Constants.AppType.FLOOR.Value();
        channel = AccountStore.getInstance().getChannel();
    }

    /** Whether DeviceUtils.createShortcut has asked the launcher for the shortcut. */
    public static boolean isShortcutCreated()
    {
        return prefs.getBoolean("shortcut_created", false);
    }
}
