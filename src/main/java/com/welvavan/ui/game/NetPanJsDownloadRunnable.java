package com.welvavan.ui.game;

/**
 * Downloads the link the net-disk page handed over, on the main thread.
 */
final class NetPanJsDownloadRunnable implements Runnable {
    final NetPanJsInterface jsInterface;
    final String link;

    NetPanJsDownloadRunnable(NetPanJsInterface jsInterface, String link) {
        this.jsInterface = jsInterface;
        this.link = link;
    }

    @Override
    public final void run() {
        NetPanNewActivity.downloadNetPan(jsInterface.activity, jsInterface.activity.gameInfo, link);
    }
}
