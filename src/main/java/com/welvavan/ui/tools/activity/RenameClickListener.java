package com.welvavan.ui.tools.activity;

import android.content.DialogInterface;

import com.welvavan.channel.DaemonChannel;
import com.welvavan.channel.DaemonManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 按下修改按钮
 */
final class RenameClickListener implements DialogInterface.OnClickListener
{
   final QZoneTailActivity owner;

   RenameClickListener(QZoneTailActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      String name = owner.inputEdit.getText().toString();
      DaemonChannel daemon = DaemonManager.getInstance().getChannel();
      ByteBuffer bb = ByteBuffer.allocate(128);
      bb.putInt(141557780);
      // 4 + 2 + name bytes must fit in 128, so names up to 122 bytes fit. A longer one makes put
      // throw BufferOverflowException. The length counts bytes, not characters.
      bb.putShort((short) name.getBytes().length);   // 字符串之前先写入长度
      bb.put(name.getBytes());
      ((Buffer) bb).flip();                          // 如果不调用flip(), 服务端无法接收到Client发送的消息
      daemon.send(bb);
      dialog.dismiss();
   }
}
