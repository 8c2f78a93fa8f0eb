/*
 * Dispatches the viewer's close, edit and share buttons to ScreenViewrActivity by view id, and
 * ignores any other view. The activity decides which image is current.
 */
package com.welvavan.ui.tools.activity;

import android.view.View;

import com.welvavan.resources.ViewIds;

/**
 * 查看页按钮：关闭、编辑当前图片、分享当前图片
 */
final class ScreenViewClickListener implements View.OnClickListener
{
    final ScreenViewrActivity owner;

    ScreenViewClickListener(ScreenViewrActivity the)
    {
        owner = the;
    }

    @Override
    public final void onClick(View v)
    {
        int vId = v.getId();
        if (vId == ViewIds.ScreenViewCloseButton)
        {
            owner.closeActivity();
        }
        else if (vId == ViewIds.ScreenViewEditButton)
        {
            owner.editCurrent();
        }
        else if (vId == ViewIds.ScreenViewShardButton)
        {
            owner.shareCurrent();
        }
    }
}
