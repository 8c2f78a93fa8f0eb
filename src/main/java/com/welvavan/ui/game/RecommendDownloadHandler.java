/*
 * Passes download events from the notification center on to the recommend fragment's adapter.
 * Progress messages call onProgressChanged, while success, cancel and error messages call
 * onTaskStateChanged. Each handler checks the adapter for null first, so an event that arrives
 * while the fragment has no adapter is dropped instead of throwing.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RecommendDownloadHandler extends CallbackHandler{
    final ResourceRecommendFragment fragment;

    RecommendDownloadHandler(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message=258)
    public final void onProgress(String url, String path, DownloadProgress progress)
    {
        // The url, path and progress arguments are not passed on; the adapter is only told that
        // progress changed.
        if(fragment.adapter != null)
            fragment.adapter.onProgressChanged();
    }
    
    @EventNotifyCenter.MessageHandler(message=256)
    public final void onDownloadSucc(String url, String name)
    {
        if(fragment.adapter != null)
            fragment.adapter.onTaskStateChanged();
    }
    
    @EventNotifyCenter.MessageHandler(message=259)
    public final void onDownloadCancel(String url, String name)
    {
        Logger.debug(this, "recv download cancel url = " + url);
        if(fragment.adapter != null)
            fragment.adapter.onTaskStateChanged();
    }
    
    @EventNotifyCenter.MessageHandler(message=257)
    public final void onDownloadError(String url, String name, Object param)
    {
        if(fragment.adapter != null)
            fragment.adapter.onTaskStateChanged();
    }
}
