package com.welvavan.controller.resource.bean;

/**
 * Makes task infos that carry the app's notification icon and the activity their notification
 * opens, both set once at start-up.
 */
public final class ResTaskInfoFactory {
    private static int appIcon;
    private static String homeActivityName;

    private ResTaskInfoFactory() {
    }

    public static void setAppIcon(int icon) {
        appIcon = icon;
    }

    public static void setHomeActivityName(String name) {
        homeActivityName = name;
    }

    public static ResTaskInfo create() {
        ResTaskInfo info = new ResTaskInfo();
        info.notifyIcon = appIcon;
        info.notifyActivity = homeActivityName;
        return info;
    }
}
