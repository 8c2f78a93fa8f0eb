package com.welvavan.ui.tools.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welvavan.resources.ViewIds;

/**
 * 截取目录消息
 */
final class RefreshHandler extends Handler
{
   final ScreenDirActivity owner;

   RefreshHandler(ScreenDirActivity the)
   {
      owner = the;
   }

   @Override
   public final void handleMessage(Message msg)
   {
      // Only message 1 is handled. shownItems then refers to the same list as allItems, so later
      // removals from shownItems also change allItems.
      if (msg.what == 1) {
         owner.shownItems = owner.allItems;
         int visibleList = owner.shownItems.size() > 0 ? View.VISIBLE : View.GONE;
         int visibleText = owner.shownItems.size() > 0 ? View.GONE : View.VISIBLE;
         owner.findViewById(ViewIds.ScreenDirItemList).setVisibility(visibleList);
         owner.findViewById(ViewIds.ScreenDirTextEmpty).setVisibility(visibleText);
         owner.adapter.notifyDataSetInvalidated();
      }
   }
}
