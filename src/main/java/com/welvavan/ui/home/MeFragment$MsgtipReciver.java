/*
 * Receiver that, on any broadcast delivered to it, has the MeFragment given at construction redraw
 * its message-count badge from the app-wide counts.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeFragment$MsgtipReciver extends BroadcastReceiver {
    final MeFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
    	fragment.updateMsgCount();
    }

    protected MeFragment$MsgtipReciver(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
}
