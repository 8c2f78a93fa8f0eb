/*
 * Receiver that, on any broadcast delivered to it, hides the message-count badge of the MeFragment
 * given at construction; MeFragment registers and unregisters it.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeFragment$ClearMsgReciver extends BroadcastReceiver {
    final MeFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.hideMsgCount();
    }

    protected MeFragment$ClearMsgReciver(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
