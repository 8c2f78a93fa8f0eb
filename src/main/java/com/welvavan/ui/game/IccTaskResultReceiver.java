/*
 * Broadcast receiver tied to the ICC fragment. On each broadcast it reads the "taskid" string
 * extra and the "success" int extra, which defaults to 0 when absent.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IccTaskResultReceiver extends BroadcastReceiver {
  final ResourceIccFragment fragment;
  IccTaskResultReceiver(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onReceive(final Context aContext, final Intent aIntent) {
    aIntent.getStringExtra("taskid");
    aIntent.getIntExtra("success", 0);
  }
}
