/*
 * Only the positive button acts: it opens the default login screen from the discovery layout's
 * context. The negative button and dismissal do nothing.
 */
package com.welvavan.ui.home;

import com.welvavan.AppNavigator;
import com.welvavan.widget.dialog.DialogCallback;

/**
 * 未登录进入聊天室时的对话框：确认则去登录
 */
final class LoginDialogCallback implements DialogCallback
{
    final DiscoveryLayout layout;
    
    LoginDialogCallback(DiscoveryLayout layout)
    {
        this.layout = layout;
    }
    
    @Override
    public void onNegativeClick()
    {
    }
    
    @Override
    public void onPositiveClick()
    {
        AppNavigator.openLoginDefault(layout.getContext());
    }
    
    @Override
    public void onDismiss()
    {
    }
}
