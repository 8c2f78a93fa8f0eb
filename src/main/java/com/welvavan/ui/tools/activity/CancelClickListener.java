package com.welvavan.ui.tools.activity;

import android.content.DialogInterface;

/**
 * 取消按钮事件
 */
final class CancelClickListener implements DialogInterface.OnClickListener
{
   final ScreenDirActivity owner;

   CancelClickListener(ScreenDirActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      // Only closes the dialog. Selections and files stay as they are.
      dialog.dismiss();
   }
}
