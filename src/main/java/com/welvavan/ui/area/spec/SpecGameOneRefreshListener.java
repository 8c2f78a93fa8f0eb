/*
 * Pull-to-refresh listener for SpecGameOneDialog that requests the topic's articles again from
 * offset 0. SpecGameOneRecvHandler replaces the dialog's data with a reply whose start is not
 * above 20.
 */
package com.welvavan.ui.area.spec;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.spec.ZoneDataManager;

final class SpecGameOneRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecGameOneDialog dialog;

    SpecGameOneRefreshListener(SpecGameOneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull asks for the first page again: offset 0, 20 articles.
        ZoneDataManager.getInstance().requestGameArticles(dialog.info.id, 0, 20);
    }
}
