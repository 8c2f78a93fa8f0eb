/*
 * Applies message 517 tool results to ToolsFragment. The refresh indicator is ended first; then,
 * on success, the spec is stored and its data shown.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.detail.SpecInfo;

final class ToolsCallbackHandler extends CallbackHandler {
    final ToolsFragment fragment;

    ToolsCallbackHandler(ToolsFragment frag) {
        fragment = frag;
    }

    @EventNotifyCenter.MessageHandler(message = 517)
    public final void onRecvToolsSpec(SpecInfo info) {
        Logger.debug(fragment, "onRecvToolsSpec info = " + info);
        fragment.listView.onRefreshComplete();
        // Success here means a code of 0, not isSucc as in the other handlers. The stored spec is
        // what onSaveInstanceState later saves.
        if (fragment.adapter != null && info.code == 0) {
            fragment.spec = info;
            fragment.adapter.setItems(fragment.spec.data, true);
        }
    }
}
