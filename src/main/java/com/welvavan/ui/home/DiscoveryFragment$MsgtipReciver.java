/*
 * Receiver that refreshes the discovery page's message badge from the current counts whenever a
 * broadcast arrives, by calling updateMsgCount on its fragment.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DiscoveryFragment$MsgtipReciver extends BroadcastReceiver
{
    final DiscoveryFragment fragment;
    
    protected DiscoveryFragment$MsgtipReciver(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.updateMsgCount();
    }

}
