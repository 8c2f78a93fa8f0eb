/*
 * On any broadcast, asks the discovery fragment's layout to refresh its cartoon tip. The intent is
 * not read, and nothing happens while the layout is not built.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 状态变化：发现页的布局已建好时刷新动画入口的新标记
 */
final class StateReceiver extends BroadcastReceiver
{
    final DiscoveryFragment fragment;
    
    StateReceiver(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (fragment.discoveryLayout != null)
        {
            fragment.discoveryLayout.refreshCartoonTip();
        }
    }
}
