/*
 * Receives category-list results for message 522 and applies them to its CategoryFragment. The
 * pull-to-refresh state is ended first, and the adapter gets the new list only on success.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.detail.CategoryList;

final class CategoryCallbackHandler extends CallbackHandler {
    final CategoryFragment fragment;

    CategoryCallbackHandler(CategoryFragment frag) {
        fragment = frag;
    }

    @EventNotifyCenter.MessageHandler(message = 522)
    public final void onRecvCategory(CategoryList info) {
        Logger.debug(fragment, "onRecvCategory info = " + info);
        // This runs before the success check, so the refresh indicator stops even when the request
        // failed.
        fragment.listView.onRefreshComplete();
        if (fragment.adapter != null && info.isSucc()) {
            fragment.categoryList = info;
            fragment.adapter.setItems(fragment.categoryList.categorylist, true);
        }
    }
}
