/*
 * Shares an image through the system chooser once the dialog is confirmed; cancelling or
 * dismissing does nothing. shareImage is static so that the edit screen's callback can use it too.
 */
package com.welvavan.ui.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.widget.dialog.DialogCallback;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 分享对话框：确定后把图片交给系统的分享菜单
 */
final class ScreenViewShareCallback implements DialogCallback
{
    final ScreenViewrActivity owner;

    final String path;

    ScreenViewShareCallback(ScreenViewrActivity the, String path)
    {
        owner = the;
        this.path = path;
    }

    @Override
    public final void onPositiveClick()
    {
        shareImage(owner, path);
    }

    @Override
    public final void onNegativeClick()
    {
    }

    @Override
    public final void onDismiss()
    {
    }

    /**
     * Other apps can't read a file: Uri, so the image goes through the media store first.
     */
    static void shareImage(Activity activity, String path)
    {
        String uri = null;
        try
        {
            // insertImage copies the file into the media store and returns its content uri as a
            // string, or null when the insert fails.
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path,
                    new File(path).getName(), null);
        }
        catch (FileNotFoundException e)
        {
            Logger.error(ScreenViewShareCallback.class, "share %s: %s", path, e.getMessage());
        }
        // A null uri covers both a missing file and a refused insert, and either one ends in the
        // failure toast.
        if (uri == null)
        {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The stream is always sent as image/png, whatever format the file itself has.
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
