/*
 * Broadcast receiver that ignores the intent's contents and, on each broadcast, asks the ICC
 * fragment to hide its message count.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IccRefreshReceiver extends BroadcastReceiver {
  final ResourceIccFragment fragment;
  IccRefreshReceiver(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onReceive(Context aContext, Intent aIntent) {
    this.fragment.hideMsgCount();
  }
}
