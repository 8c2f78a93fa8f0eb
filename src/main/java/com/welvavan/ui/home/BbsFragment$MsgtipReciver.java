/*
 * Broadcast receiver that asks its BbsFragment to update the message count on every broadcast it
 * gets, without reading the intent.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BbsFragment$MsgtipReciver extends BroadcastReceiver {
    final BbsFragment fragment;

    protected BbsFragment$MsgtipReciver(BbsFragment fragment1) {
        super();
        this.fragment = fragment1;
    }

    @Override
    public void onReceive(Context context, Intent data) {

        fragment.updateMsgCount();
    }
}
