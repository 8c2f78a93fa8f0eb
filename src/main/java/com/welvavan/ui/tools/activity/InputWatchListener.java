package com.welvavan.ui.tools.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvavan.resources.ViewIds;

/**
 * 监听输入框
 */
final class InputWatchListener implements TextWatcher
{
   final QZoneTailActivity owner;

   InputWatchListener(QZoneTailActivity the)
   {
      owner = the;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public final void afterTextChanged(Editable s)
   {
      // The change button is enabled only while the text is non-empty, so an empty name cannot
      // reach the confirm dialog.
      boolean enable = s.length() > 0 ? true : false;
      owner.findViewById(ViewIds.QZoneLayoutChangeButton).setEnabled(enable);
   }
}
