/*
 * Each of the three handlers checks the event url against the dialog's url first, so events for
 * other files change nothing. onProgress updates the dialog's progress bar, percent text and size
 * text. onDownloadError shows a long toast and then dismisses the dialog, and onDownloadCancel
 * only dismisses it.
 */
package com.welvavan.ui.game;

import android.widget.Toast;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.utils.ProgressFormatter;

/**
 * Download events of the plug-in's url: progress fills the bar, an error or a cancel closes the
 * dialog. Other urls are not this dialog's.
 */
final class DownloadDialogEventHandler extends CallbackHandler {
    /**
     * The dialog's url field filters every event, and its views are updated in place by
     * onProgress.
     */
    final DownloadDialog dialog;

    DownloadDialogEventHandler(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @MessageHandler(message = 258)
    public final void onProgress(String url, String path, DownloadProgress progress) {
        // A total of zero or less skips the update, which also keeps the percent division below
        // from dividing by zero.
        if (url.equals(dialog.url) && progress.total > 0) {
            dialog.progressBar.setMax((int) progress.total);
            dialog.progressBar.setProgress((int) progress.progress);
            // Multiplying before dividing keeps the whole percent under integer division: for
            // example, progress 512 of total 2048 gives 512*100/2048 = 25, shown as "25%".
            dialog.progressText.setText((int) (progress.progress * 100 / progress.total) + "%");
            dialog.speedText.setText(ProgressFormatter.formatProgress((int) progress.progress, (int) progress.total));
        }
    }

    @MessageHandler(message = 257)
    public final void onDownloadError(String url, String path, Object error) {
        // equals is called on the event url, so a dialog whose url is null never matches.
        if (url.equals(dialog.url)) {
            Toast.makeText(dialog.getActivity(), "下载出错了", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }

    @MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String path) {
        if (url.equals(dialog.url)) {
            dialog.dismiss();
        }
    }
}
