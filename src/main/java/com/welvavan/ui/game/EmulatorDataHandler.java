/*
 * Handles the emulator list reply for ResourceEmulatorFragment. It always ends the pull-to-refresh
 * and hides the loading view. On success it stores the new items and hands them to the adapter; on
 * failure it shows the returned code in a toast.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.EmulatorInfo;

import java.util.ArrayList;

final class EmulatorDataHandler extends CallbackHandler {
    final ResourceEmulatorFragment fragment;

    EmulatorDataHandler(ResourceEmulatorFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 567)
    public final void onRecvEmulatorData(boolean status, ArrayList<EmulatorInfo> items, String code) {
        // Done before the status check, so a failed request does not leave the refresh indicator
        // or the loading view showing.
        this.fragment.listView.onRefreshComplete();
        this.fragment.loadingView.setVisibility(View.GONE);
        if (status) {
            this.fragment.items = items;
            this.fragment.adapter.setItems(this.fragment.items);
        } else {
            Toast.makeText(this.fragment.getActivity(), code, Toast.LENGTH_SHORT).show();
        }
    }
}
