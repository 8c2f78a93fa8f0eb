package com.welvavan.ui.tools.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户点击文件缩略图
 */
final class ItemClickListener implements AdapterView.OnItemClickListener
{
   final ScreenDirActivity owner;

   ItemClickListener(ScreenDirActivity the)
   {
      owner = the;
   }

   @Override
   public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
      // Every shown path is passed with the clicked position, so the viewer pages through the
      // whole list starting at that item.
      List<String> paths = new ArrayList<String>();
      for (Iterator<ScreenDirItem> iterator = owner.shownItems.iterator(); iterator.hasNext();) {
          ScreenDirItem item = iterator.next();
          paths.add(item.path);
      }
      // start() marks SelfActivity, so closing the viewer does not return to the float window.
      ScreenViewrActivity.start(owner.self, paths, position);
   }
}
