package com.welvavan.ui.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import com.welvavan.resources.ViewIds;
import com.welvavan.service.ScreenshotStore;
import com.welvavan.utils.UtilsFile;

import java.util.Iterator;

/**
 * 删除按钮事件
 */
final class DeleteClickListener implements DialogInterface.OnClickListener
{
   final ScreenDirActivity owner;

   DeleteClickListener(ScreenDirActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
      // Decided before the loop, because selectedCount drops as items are removed.
      boolean deleteAll = owner.selectedCount == owner.shownItems.size();
      for (Iterator<ScreenDirItem> iterator = owner.shownItems.iterator(); iterator.hasNext();) {
         ScreenDirItem item = iterator.next();
         if (item.checked == true) {
            UtilsFile.deleteFile(item.path);
            UtilsFile.deleteFile(item.thumbPath);

            // With everything selected, per-item index removal is skipped and all indexes are
            // cleared once after the loop.
            if (!deleteAll) {
               // 通知截图服务删除索引
               ScreenshotStore.getInstance().removeScreenshot(item.path);
            }

            // Removing through the iterator keeps the loop valid while shownItems shrinks.
            iterator.remove();
            owner.selectedCount--;
         }
      }

      if (deleteAll) {
         // 通知截图服务 删除全部索引
         ScreenshotStore.getInstance().removeAllScreenshots();
      }

      dialog.dismiss();

      // When nothing is left, the list is hidden and the empty text is shown.
      int visibleList = owner.shownItems.size() > 0 ? View.VISIBLE : View.GONE;
      int visibleText = owner.shownItems.size() > 0 ? View.GONE : View.VISIBLE;
      owner.findViewById(ViewIds.ScreenDirItemList).setVisibility(visibleList);
      owner.findViewById(ViewIds.ScreenDirTextEmpty).setVisibility(visibleText);
      owner.adapter.notifyDataSetInvalidated();
   }
}
