/*
 * Routes the edit screen's close, save and share buttons to ScreenEditActivity by view id. Save
 * calls saveImage with false and then shows the saved toast. Share passes true instead and shows
 * no toast here.
 */
package com.welvavan.ui.tools.activity;

import android.view.View;
import android.widget.Toast;

import com.welvavan.resources.ViewIds;

/**
 * 编辑页按钮：关闭、保存裁剪结果、保存后分享
 */
final class ScreenEditClickListener implements View.OnClickListener
{
    final ScreenEditActivity owner;

    ScreenEditClickListener(ScreenEditActivity the)
    {
        owner = the;
    }

    @Override
    public final void onClick(View v)
    {
        int vId = v.getId();
        if (vId == ViewIds.ScreenEditCloseButton)
        {
            owner.closeActivity();
        }
        else if (vId == ViewIds.ScreenEditSaveButton)
        {
            owner.saveImage(false);
            Toast.makeText(owner, "已保存", Toast.LENGTH_SHORT).show();
        }
        else if (vId == ViewIds.ScreenEditShareButton)
        {
            owner.saveImage(true);
        }
    }
}
