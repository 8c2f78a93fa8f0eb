package com.welvavan.ui.tools.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ProgressFormatter;

/**
 * 用户点击事件
 */
final class DirClickListener implements View.OnClickListener
{
   final ScreenDirActivity owner;

   DirClickListener(ScreenDirActivity the)
   {
      owner = the;
   }

   @Override
   public final void onClick(View v) {
      int vId = v.getId();
      if (vId == ViewIds.ScreenDirCloseButton) {
         owner.closeActivity();
      }
      else if (vId == ViewIds.ScreenItemCheckbox) {
         // The checkbox tag holds its row position. Positions at or past the adapter count are
         // ignored.
         int pos = (Integer) v.getTag();
         if (pos < owner.adapter.getCount()) {
            ScreenDirItem item;
            item = (ScreenDirItem) owner.adapter.getItem(pos);
            if (item != null) {
               // selectedCount moves by one with each toggle so it stays equal to the number of
               // checked items.
               item.checked = item.checked ? false : true;
               if (item.checked)
                  owner.selectedCount++;
               else
                  owner.selectedCount--;
               owner.adapter.notifyDataSetChanged();
            }
         }
      }
      else if (vId == ViewIds.ScreenDirSelecteAll) {
         boolean selected = false;
         // Select-all toggles: when every shown item is already checked it clears them all,
         // otherwise it checks them all.
         if (owner.selectedCount == owner.shownItems.size()) {
            selected = false;
            owner.selectedCount = 0;
         }
         else {
            selected = true;
            owner.selectedCount = owner.shownItems.size();
         }
         for (ScreenDirItem item : owner.shownItems) {
            item.checked = selected;
         }
         owner.adapter.notifyDataSetChanged();
      }
      else if (vId == ViewIds.ScreenDirSelecteDel) {
         // The confirm dialog opens only when at least one item is selected.
         if (owner.selectedCount != 0) {
            // 取消按钮处理
            DialogInterface.OnClickListener cancelListener = new CancelClickListener(owner);
            // 删除按钮事件
            DialogInterface.OnClickListener deleteListener = new DeleteClickListener(owner);

            String ss = "您将删除 " + ProgressFormatter.colorText("#cc3300", String.valueOf(owner.selectedCount), true)
                    + " 张图片";
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setTitle(Html.fromHtml(ss));
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage("是否继续操作（无法恢复）？");
            // Delete sits on the negative button and cancel on the positive. The dialog is not
            // cancelable, so it closes only through them.
            builder.setNegativeButton("确定", deleteListener);
            builder.setPositiveButton("取消", cancelListener);
            builder.setCancelable(false);
            builder.show();
         }
      }
   }
}
