/*
 * Relays download messages 256, 257, 258, 259 and 261 from EventNotifyCenter to refresh methods on
 * RingNewestFragment's adapter, binding each method to its id through the MessageHandler
 * annotation. Every method first checks that the adapter exists, so messages that arrive before it
 * is created are ignored.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RingNewestDownloadHandler extends CallbackHandler
{
    RingNewestDownloadHandler(RingNewestFragment fragment)
    {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onProgress(String url, String filePath, DownloadProgress progress)
    {
        if (fragment.adapter != null)
            fragment.adapter.refreshView();
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String filePath)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyThrottled();
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String filePath)
    {
        // The cancel message is the only one logged, with its URL.
        Logger.info(this, "recv download cancel url = " + url);

        if (fragment.adapter != null)
            fragment.adapter.refreshList();
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onDownloadError(String url, String filePath, Object error)
    {
        if (fragment.adapter != null)
            fragment.adapter.refreshUi();
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onReload()
    {
        if (fragment.adapter != null)
            fragment.adapter.refreshContent();
    }


    /**
     * Set once in the constructor; each method reads adapter through it when its message arrives,
     * so a replaced adapter is picked up.
     */
    final RingNewestFragment fragment;
}
