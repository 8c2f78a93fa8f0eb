package com.welvavan.ui.tools.activity;

import android.content.DialogInterface;

import com.welvavan.channel.DaemonChannel;
import com.welvavan.channel.DaemonManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 按下重置按钮
 */
final class ResetClickListener implements DialogInterface.OnClickListener
{
   final QZoneTailActivity owner;

   ResetClickListener(QZoneTailActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      DaemonChannel daemon = DaemonManager.getInstance().getChannel();
      // Only the two ints written are sent: after flip() the buffer spans those 8 bytes from the
      // start.
      ByteBuffer bb = ByteBuffer.allocate(128);
      bb.putInt(141557781);
      bb.putInt(0);
      ((Buffer) bb).flip();
      daemon.send(bb);
      dialog.dismiss();
   }
}
