/*
 * Receiver that hides the discovery page's message badge on any broadcast it gets, by calling the
 * owning fragment's hideMsgCount, whatever the counts are.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DiscoveryFragment$ClearMsgReciver extends BroadcastReceiver
{
    final DiscoveryFragment fragment;
    
    protected DiscoveryFragment$ClearMsgReciver(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Relies on the fragment's rootView existing, since hideMsgCount looks the badge up under
        // it.
        fragment.hideMsgCount();
    }
}
