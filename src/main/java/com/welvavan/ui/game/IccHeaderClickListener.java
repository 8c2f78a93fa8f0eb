/*
 * Handles header taps by view id. The right header image opens resource search, and the message
 * image opens message history with the app-wide message count; both use the fragment's activity,
 * and any other id is ignored.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.resources.ViewIds;

public final class IccHeaderClickListener implements View.OnClickListener {
  final ResourceIccFragment fragment;

  protected IccHeaderClickListener(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onClick(final View aView) {
    int id = aView.getId();
    if (id == ViewIds.sys_header_flright_img) {
      AppNavigator.openResourceSearch(this.fragment.getActivity());
    }
    else if (id == ViewIds.img_msg) {
      AppNavigator.openMessageHistory(this.fragment.getActivity(), HTApplication.getMsgCounts());
    }
  }
}
