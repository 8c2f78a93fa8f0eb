/*
 * Broadcast receiver tied to the latest fragment. On each broadcast it reads the "taskid" string
 * extra and the "success" int extra, which falls back to 0 when missing.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LatestTaskResultReceiver extends BroadcastReceiver {
  final ResourceLatestFragment fragment;

  LatestTaskResultReceiver(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onReceive(final Context aContext, final Intent aIntent) {
    aIntent.getStringExtra("taskid");
    aIntent.getIntExtra("success", 0);
  }
}
