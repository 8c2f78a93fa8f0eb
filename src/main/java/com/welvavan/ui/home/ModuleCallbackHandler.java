package com.welvavan.ui.home;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

/**
 * A download was added (event 534): the downloads are read again, so the counts include it.
 */
final class ModuleCallbackHandler extends CallbackHandler {
    final MeFragment fragment;

    ModuleCallbackHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 534)
    public void onDownloadAdded(String appId, String url, String title) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
