/*
 * Receives game-tab and tool-tab list responses for ResourceGameAppFragment and applies only the
 * one matching fragmentType: type 1 takes game blocks, type 0 takes tool blocks. A matching
 * response hides the loading view and ends the pull-to-refresh. On success the blocks go through
 * the fragment's static setter and fragment.items is then pushed into the adapter; on failure the
 * msg argument is shown as a short toast.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.game.GameTabGameResp.GameTabGameBlockInfo;
import com.welvavan.module.game.GameTabToolResp.GameTabToolBlockInfo;

import java.util.ArrayList;

final class GameAppTabHandler extends CallbackHandler {

    final ResourceGameAppFragment fragment;

    GameAppTabHandler(ResourceGameAppFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 568)
    public final void onRecvGameTabGame(boolean succ, ArrayList<GameTabGameBlockInfo> data, String msg) {
        // A fragment of the other type ignores the event entirely, leaving its loading view and
        // refresh state untouched.
        if (fragment.fragmentType != 1) {
            return;
        }

        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();

        // setItems reads fragment.items after setGameBlocks has run, so the setter call has to
        // come first.
        if (succ) {
            ResourceGameAppFragment.setGameBlocks(fragment, data);
            fragment.adapter.setItems(fragment.items);
        } else {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @MessageHandler(message = 569)
    public final void onRecvGameTabTool(boolean succ, ArrayList<GameTabToolBlockInfo> data, String msg) {
        if (fragment.fragmentType != 0) {
            return;
        }

        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();

        if (succ) {
            ResourceGameAppFragment.setToolBlocks(fragment, data);
            fragment.adapter.setItems(fragment.items);
        } else {
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
