package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.resources.ViewIds;

/**
 * Forum tab title bar: the message icon opens the message history, the add button the board list
 * for adding boards.
 */
final class BbsClickListener implements View.OnClickListener {
    final BbsFragment fragment;

    BbsClickListener(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.img_msg) {
            AppNavigator.openMessageHistory(fragment.getActivity(), HTApplication.getMsgCounts());
        } else if (id == ViewIds.sys_header_flright_img) {
            AppNavigator.openCategoryForumList(fragment.getActivity());
        }
    }
}
