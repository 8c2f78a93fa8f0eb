package com.welvavan.ui.home;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

/**
 * 发现页事件：1 为返回键，由发现页的布局处理
 */
final class DiscoveryCallback extends CallbackHandler
{
    final DiscoveryFragment fragment;
    
    DiscoveryCallback(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @MessageHandler(message = 1)
    public void onBack()
    {
        // From a content page back returns to the grid; from the grid it leaves to the launcher.
        if (fragment.discoveryLayout != null)
        {
            fragment.discoveryLayout.handleBack();
        }
    }
}
