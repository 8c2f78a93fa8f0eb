package com.welvavan.ui.gamedownload;

import android.content.DialogInterface;

import com.welvavan.module.GameInfo;

/**
 * Downloads without wifi after all. With useTask the game is queued at once; otherwise its
 * download link is resolved first (a cloud link opens the net-disk page) and nothing starts when
 * there is none.
 */
final class ContinueDownloadListener implements DialogInterface.OnClickListener {
    final AbstractGameDownloadItemAdapter adapter;
    final boolean useTask;
    final GameInfo info;

    ContinueDownloadListener(AbstractGameDownloadItemAdapter adapter, boolean useTask, GameInfo info) {
        this.adapter = adapter;
        this.useTask = useTask;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (useTask) {
            adapter.downloadHelper.startDownload(info, GameInfo.getFileName(info), false);
        } else {
            String url = adapter.resolveDownloadUrl(info);
            if (url != null) {
                adapter.startUrlDownload(info, url);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
