package com.welvavan.ui.game;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvavan.framework.base.utils.IntentUtils;
import com.welvavan.widget.dialog.DialogCallback;

import java.io.File;

/**
 * Confirm plays the video in a player of the system (the type given to the screen, else any
 * video); the dialog's dismissal then closes the screen.
 */
final class PlayVideoConfirmListener implements DialogCallback {
    final PlayVideoActivity activity;
    final String videoPath;

    PlayVideoConfirmListener(PlayVideoActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public final void onPositiveClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(videoPath)),
                activity.videoType == null ? "video/*" : "video/" + activity.videoType);
        if (IntentUtils.isResolvable(activity, intent)) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "没有应用可以打开该文件", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onDismiss() {
    }
}
