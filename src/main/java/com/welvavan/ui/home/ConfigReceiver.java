/*
 * Every broadcast received, whatever its intent holds, passes the discovery fragment it was built
 * for to DiscoveryFragment.requestAuditIfLogin.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 用户资料变化（如成为版主）：已登录时重新请求审核开关
 */
final class ConfigReceiver extends BroadcastReceiver
{
    final DiscoveryFragment fragment;
    
    ConfigReceiver(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        DiscoveryFragment.requestAuditIfLogin(fragment);
    }
}
