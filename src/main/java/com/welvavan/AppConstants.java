package com.welvavan;

/**
 * The list page names the download rows are tagged with, and the usage events of the resource and
 * tool screens, which are counted through AnalyticsManager.
 */
public final class AppConstants
{
    /** Page name of the ICC build's home list. */
    public static final String ICC_TAG = "icc_0";
    /** Page name of the recommended list. */
    public static final String RECOMMEND_TYPE = "recommend_0";
    /** Page whose rows show movies like games, without the movie cover and quality. */
    public static final String EXCLUDED_PAGE = "favorite_0";

    private static final AppConstants instance = new AppConstants();

    private AppConstants()
    {
    }

    public static AppConstants getInstance()
    {
        return instance;
    }

    private static void event(String name, Object label)
    {
        AnalyticsManager.getInstance().onEvent(name, label == null ? null : String.valueOf(label));
    }

    /** The app came to the front. */
    public void refresh()
    {
        event("resume", null);
    }

    /** A recommended entry opened the special zone target of the game area specId. */
    public void reportOpen(int specId, int target)
    {
        event("zone_open", specId + "/" + target);
    }

    public void trackRecommendClick(int position)
    {
        event("recommend_click", position);
    }

    public void onPageShown()
    {
        event("category_page", null);
    }

    public void onDownloadClicked()
    {
        event("download_click", null);
    }

    public void onDownload(String appId)
    {
        event("download", appId);
    }

    public void onDownloadRecorded()
    {
        event("download_record", null);
    }

    public void onNetPanDownload()
    {
        event("netpan_download", null);
    }

    public void trackShareDownload()
    {
        event("share_download", null);
    }

    public void sendInstallBegin(long appId, String type)
    {
        event("install_begin", type + "/" + appId);
    }

    /** An online resource was opened. */
    public void trackOnlineOpen(String url)
    {
        event("online_open", url);
    }

    /** A cloud link was opened for watching online. */
    public void onWatchOnline(String url)
    {
        event("watch_online", url);
    }

    public void onGameOpen(String appId)
    {
        event("game_open", appId);
    }

    public void onPspLaunch()
    {
        event("launch", "psp");
    }

    public void onMameLaunch()
    {
        event("launch", "mame");
    }

    public void onGbaLaunch()
    {
        event("launch", "gba");
    }

    public void onGbcLaunch()
    {
        event("launch", "gbc");
    }

    public void onNdsLaunch()
    {
        event("launch", "nds");
    }

    public void onNesLaunch()
    {
        event("launch", "nes");
    }

    public void onSfcLaunch()
    {
        event("launch", "sfc");
    }

    public void onSmdLaunch()
    {
        event("launch", "smd");
    }

    public void onN64Launch()
    {
        event("launch", "n64");
    }

    public void onNgpLaunch()
    {
        event("launch", "ngp");
    }

    public void onQZoneChangeClick()
    {
        event("qzone_change", null);
    }

    public void onQZoneRecoverClick()
    {
        event("qzone_recover", null);
    }
}
