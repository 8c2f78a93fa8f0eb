/*
 * Item-click listener for the classic movie fragment's list. It keeps that fragment as its only
 * state, and its onItemClick body is empty.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class MovieClassicItemClickListener implements AdapterView.OnItemClickListener {
  final ResourceMovieClassicFragment fragment;

  MovieClassicItemClickListener(final ResourceMovieClassicFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> aParent, View aView, int aPosition, final long aId) {
  }
}
