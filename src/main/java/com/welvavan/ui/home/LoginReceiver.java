/*
 * Every broadcast, whatever its intent holds, passes the discovery fragment to
 * DiscoveryFragment.requestAuditIfLogin, the same step ConfigReceiver takes.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态变化：已登录时重新请求审核开关
 */
final class LoginReceiver extends BroadcastReceiver
{
    final DiscoveryFragment fragment;
    
    LoginReceiver(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        DiscoveryFragment.requestAuditIfLogin(fragment);
    }
}
