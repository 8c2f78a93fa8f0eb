/*
 * Dialog confirm handler that starts a game download along one of two paths, fixed when the
 * listener is built: through the fragment's downloadHelper, or by looking up a local URL and
 * downloading from it directly.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

import com.welvavan.module.GameInfo;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final ResourceDetailFragment fragment;
    final boolean useDownloadManager;
    final GameInfo gameInfo;

    DownloadConfirmListener(ResourceDetailFragment fragment, boolean useDownloadManager, GameInfo gameInfo) {
        this.fragment = fragment;
        this.useDownloadManager = useDownloadManager;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (useDownloadManager) {
            fragment.downloadHelper.startDownload(gameInfo,
                    GameInfo.getFileName(gameInfo), false);
        } else {
            // When getLocalUrl returns null the click does nothing and no message is shown.
            String url = ResourceDetailFragment.getLocalUrl(fragment, gameInfo);
            if (url != null) {
                ResourceDetailFragment.downloadLocal(fragment, gameInfo, url);
            }
        }
    }
}
