/*
 * Broadcast receiver tied to the latest fragment. On each broadcast it reads the intent's "taskid"
 * string extra and returns without touching the fragment.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LatestTaskIdReceiver extends BroadcastReceiver {
  final ResourceLatestFragment fragment;
  LatestTaskIdReceiver(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onReceive(final Context aContext, final Intent aIntent) {
    aIntent.getStringExtra("taskid");
  }
}
