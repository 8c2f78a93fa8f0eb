package com.welvavan.data;

/**
 * The account settings that AccountStore keeps for this device.
 */
public class Account
{
    private boolean browserDownload;

    /**
     * True when game packages are to be fetched by the system browser instead of the app's own
     * downloader.
     */
    public boolean useBrowserDownload()
    {
        return browserDownload;
    }
}
