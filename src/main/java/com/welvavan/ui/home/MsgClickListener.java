/*
 * Every click opens the message history with the current counts from HTApplication.getMsgCounts,
 * without checking which view was clicked.
 */
package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;

/**
 * 发现页标题栏的消息图标：打开消息记录
 */
final class MsgClickListener implements View.OnClickListener
{
    final DiscoveryFragment fragment;
    
    MsgClickListener(DiscoveryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        AppNavigator.openMessageHistory(fragment.getActivity(), HTApplication.getMsgCounts());
    }
}
