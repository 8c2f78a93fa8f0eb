package com.welvavan.ui.tools.activity;

import android.content.DialogInterface;

/**
 * 按下取消按钮
 */
final class DismissClickListener implements DialogInterface.OnClickListener
{
   final QZoneTailActivity owner;

   DismissClickListener(QZoneTailActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      // Only closes the dialog. Nothing is sent to the daemon.
      dialog.dismiss();
   }
}
