package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.resources.ViewIds;

/**
 * "Me" tab title bar: the message icon opens the message history, the gear the settings.
 */
final class ClickListener implements View.OnClickListener {
    final MeFragment fragment;

    ClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.img_msg) {
            AppNavigator.openMessageHistory(fragment.getActivity(), HTApplication.getMsgCounts());
        } else if (id == ViewIds.sys_header_flright_img) {
            AppNavigator.openSettings(fragment.getActivity());
        }
    }
}
