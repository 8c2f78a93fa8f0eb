/*
 * Item-click listener for the latest fragment's list. It keeps the fragment as its only state, and
 * its onItemClick body is empty.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class LatestItemClickListener implements AdapterView.OnItemClickListener {
  final ResourceLatestFragment fragment;

  LatestItemClickListener(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> aParent, View aView, int aPosition, final long aId) {
  }
}
