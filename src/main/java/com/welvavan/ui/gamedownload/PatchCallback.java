package com.welvavan.ui.gamedownload;

import com.welvavan.utils.PatchInfo;

/**
 * What a list page shows for the adapter's net-disk patch step: the "download is about to start"
 * bar, and the patch panel with its captcha image.
 */
public interface PatchCallback {

    /**
     * Shows or hides the bar telling that the link of a download is being fetched.
     */
    void setReadyDownloadVisible(boolean isVisible);

    /**
     * Shows the patch panel for info with the image imgUrl; url is the code sent back with the
     * typed text. show false hides the panel.
     */
    void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show);
}
