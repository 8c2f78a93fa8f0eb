/*
 * A dialog callback that holds the path of a just-saved image. Only the positive button acts, and
 * it reuses ScreenViewShareCallback.shareImage, so both screens share the same way.
 */
package com.welvavan.ui.tools.activity;

import com.welvavan.widget.dialog.DialogCallback;

/**
 * 保存后的分享对话框：确定后分享刚保存的图片
 */
final class ScreenEditShareCallback implements DialogCallback
{
    final ScreenEditActivity owner;

    final String path;

    ScreenEditShareCallback(ScreenEditActivity the, String path)
    {
        owner = the;
        this.path = path;
    }

    @Override
    public final void onPositiveClick()
    {
        ScreenViewShareCallback.shareImage(owner, path);
    }

    @Override
    public final void onNegativeClick()
    {
    }

    @Override
    public final void onDismiss()
    {
    }
}
