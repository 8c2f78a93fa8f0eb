/*
 * Builds the home resource tab: a title bar with a message button that carries an unread badge, a
 * search button, and a tabbed pager whose pages are added later by a posted runnable. Two message
 * receivers live from onCreate to onDestroy, so they outlive the view; they reach the badge
 * through rootView, which both updateMsgCount and the clear branch check for null. showPages
 * depends on onCreateView having set pager and rootView.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.framework.base.widget.pager.SelectedViewPager;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

/**
 * 首页资源站：标题栏（消息、搜索）下按标签分页显示推荐、游戏、工具、影视、模拟器、铃声和分类。
 * 游戏工具版的第一页是工具推荐。
 */
public class ResourceFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Tab labels in page order. ResourcePagerAdapter takes its page count and titles from this
     * array, so its length and order must match the adapter's cases 0 to 6.
     */
    static final String[] TITLES = { "推荐", "游戏", "工具", "影视", "模拟器", "铃声", "分类" };
    
    private View rootView;
    SelectedViewPager pager;
    
    /**
     * One receiver class serves both broadcasts: false refreshes the count, true hides the badge.
     */
    private BroadcastReceiver msgTipReceiver = new MsgReceiver(false);
    private BroadcastReceiver clearMsgReceiver = new MsgReceiver(true);
    
    public static ResourceFragment newInstance()
    {
        return new ResourceFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not onCreateView, so a broadcast can arrive while no view
        // exists.
        ReceiverRegistry.registerMsgTipReceiver(msgTipReceiver);
        ReceiverRegistry.registerClearMsgReceiver(clearMsgReceiver);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ReceiverRegistry.unregisterReceiver(msgTipReceiver);
        ReceiverRegistry.unregisterReceiver(clearMsgReceiver);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(LayoutIds.include_main_resource, container, false);
        TitleBar titleBar = (TitleBar) rootView.findViewById(ViewIds.title_bar);
        titleBar.setLeftLayout(LayoutIds.home_left_btn);
        titleBar.setRightLayout(LayoutIds.home_right_btn);
        titleBar.findViewById(ViewIds.img_msg).setOnClickListener(this);
        ImageButton searchButton = (ImageButton) titleBar.findViewById(ViewIds.sys_header_flright_img);
        searchButton.setImageResource(DrawableIds.btn_main_search_selector);
        searchButton.setOnClickListener(this);
        // Shows the counts already held by the application; later changes come in through
        // msgTipReceiver.
        updateMsgCount();
        
        pager = (SelectedViewPager) rootView.findViewById(ViewIds.vp_content);
        // The pages live in the activity's FragmentManager (see BaseFragment), named by this
        // pager's id. The home pager adds this page inside a transaction of that manager, and a
        // pager that fills its pages then would enter it again, so the pages come after it.
        pager.post(new ResourcePagesRunnable(this));
        return rootView;
    }
    
    final void showPages()
    {
        // The tab strip is bound only after the adapter is set, because it builds its tabs from
        // the pager's pages.
        pager.setAdapter(new ResourcePagerAdapter(this));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(ViewIds.vp_tabs);
        tabs.setTextColorResource(ColorRes.home_gray_txt);
        tabs.setIndicatorColor(getResources().getColor(ColorRes.text_color_green));
        tabs.setViewPager(pager);
    }
    
    @Override
    public void onClick(View v)
    {
        // Any other click is taken as search, because only the message and search views get this
        // listener.
        if (v.getId() == ViewIds.img_msg)
        {
            AppNavigator.openMessageHistory(getActivity(), HTApplication.getMsgCounts());
        }
        else
        {
            AppNavigator.openResourceSearch(getActivity());
        }
    }
    
    /**
     * Shows the total unread count on the title bar's badge, "99+" above 99; none hides it.
     */
    final void updateMsgCount()
    {
        if (rootView == null)
        {
            return;
        }
        MsgCounts counts = HTApplication.getMsgCounts();
        // No counts yet is treated as zero, which hides the badge.
        long all = counts == null ? 0 : counts.getAll();
        TextView badge = (TextView) rootView.findViewById(ViewIds.tv_msg);
        badge.setVisibility(all > 0 ? View.VISIBLE : View.GONE);
        // For example, 150 unread shows "99+" and 42 shows "42".
        badge.setText(all > 99 ? "99+" : String.valueOf(all));
    }
    
    /**
     * New unread counts update the badge; the messages read hide it.
     */
    private final class MsgReceiver extends BroadcastReceiver
    {
        private final boolean clear;
        
        MsgReceiver(boolean clear)
        {
            this.clear = clear;
        }
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (!clear)
            {
                updateMsgCount();
            }
            else if (rootView != null)
            {
                // Hides the badge without changing its text; the next updateMsgCount sets both
                // again.
                rootView.findViewById(ViewIds.tv_msg).setVisibility(View.GONE);
            }
        }
    }
}
