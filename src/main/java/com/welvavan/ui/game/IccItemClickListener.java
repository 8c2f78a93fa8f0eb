/*
 * Item-click listener for the ICC fragment's list. It stores the fragment as its only state, and
 * its onItemClick body is empty.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class IccItemClickListener implements AdapterView.OnItemClickListener {
  final ResourceIccFragment fragment;

  IccItemClickListener(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> aParent, View aView, int aPosition, final long aId) {
  }
}
