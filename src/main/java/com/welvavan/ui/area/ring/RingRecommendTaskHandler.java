/*
 * Redraws RingRecommendFragment's adapter when any of the task messages 256 to 263 arrives, so
 * each row re-reads its task state in getView. Message 259 is received but changes nothing. Every
 * method checks the adapter for null, so messages that arrive before it exists are dropped.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RingRecommendTaskHandler extends CallbackHandler
{
    RingRecommendTaskHandler(RingRecommendFragment fragment)
    {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The URL and retry delay go unused, and the rows stay as last drawn until another message or
     * refresh redraws them.
     */
    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long retryAfterSeconds)
    {
    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String url)
    {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }


    /**
     * Set once in the constructor; the adapter is read through it on each message.
     */
    final RingRecommendFragment fragment;
}
