/*
 * Handles the game-detail reply for a download dialog. The event center routes message 532 to
 * onRecvGameDetail through its annotation. On a good reply that carries a local URL, the handler
 * stores that URL on the dialog and queues a download task with ResTaskManager. In every other
 * case it dismisses the dialog, shows a long error toast and logs an error.
 */
package com.welvavan.ui.game;

import android.widget.Toast;

import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameInfo;
import com.welvavan.module.area.GameDetailInfo;
import com.welvavan.utils.UtilsEnumBiz;

final class DownloadDetailHandler extends CallbackHandler {
    final DownloadDialog dialog;

    DownloadDetailHandler(DownloadDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @EventNotifyCenter.MessageHandler(message = 532)
    public final void onRecvGameDetail(boolean isOk, GameDetailInfo gameDetailInfo) {
        if (isOk && gameDetailInfo != null) {
            GameInfo gameinfo = gameDetailInfo.gameinfo;
            // A null localurl leaves nothing to download, so the error path runs and logs the
            // dialog's URL from before this reply.
            if (gameinfo.localurl != null) {
                this.dialog.url = gameinfo.localurl.url;
                String cateName = UtilsEnumBiz.getGameToolName(this.dialog.toolType);
                ResTaskInfo downloadRes = ResTaskInfoFactory.create();
                // The task's category and categoryLabel both take the tool name derived from the
                // dialog's toolType.
                downloadRes.category = cateName;
                downloadRes.url = this.dialog.url;
                downloadRes.title = gameinfo.getAppTitle();
                downloadRes.categoryLabel = downloadRes.category;
                ResTaskManager.getInstance().addTask(downloadRes);
                return;
            }
            this.dialog.dismiss();
            Toast.makeText(this.dialog.getActivity(), "下载出错了", Toast.LENGTH_LONG).show();
            Logger.error(this, "onRecvGameDetail url list is NULL, url = " + this.dialog.url);
            return;
        }

        // Reached when isOk is false or the detail is null.
        this.dialog.dismiss();
        Toast.makeText(this.dialog.getActivity(), "下载出错了", Toast.LENGTH_LONG).show();
        Logger.error(this, "onRecvGameDetail no recv, url = " + this.dialog.url);
    }

}
