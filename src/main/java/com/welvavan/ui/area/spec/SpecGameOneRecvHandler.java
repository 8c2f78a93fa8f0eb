package com.welvavan.ui.area.spec;

import android.view.View;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.spec.SpecGameArticleInfo;

/**
 * Fills the dialog with a page of the topic's articles.
 */
final class SpecGameOneRecvHandler extends CallbackHandler {
    final SpecGameOneDialog dialog;

    SpecGameOneRecvHandler(SpecGameOneDialog dialog) {
        this.dialog = dialog;
    }

    @EventNotifyCenter.MessageHandler(message = 519)
    public final void onRecvArticles(SpecGameArticleInfo info) {
        Logger.debug(dialog, "onRecvArticles info = " + info);
        // The indicators stop first, so a failed reply also ends them.
        dialog.loadingView.setVisibility(View.GONE);
        dialog.listView.onRefreshComplete();
        dialog.scrollListener.onLoadComplete();
        if (dialog.adapter == null || info == null || !info.isSucc()) {
            return;
        }
        // A start above 20 is a later page and is appended; any other reply replaces the data.
        if (info.start > 20 && dialog.data != null) {
            dialog.data.start = info.start;
            dialog.data.more = info.more;
            dialog.data.articlelist.addAll(info.articlelist);
        } else {
            dialog.data = info;
        }
        dialog.adapter.setItems(dialog.data.articlelist, true);
    }
}
