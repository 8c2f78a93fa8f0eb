/*
 * Hosts the discovery page: it inflates a layout, embeds a DiscoveryLayout and sets up a title bar
 * with a message badge. onCreate registers an event callback and five broadcast receivers, and
 * starts an audit-switch request of type 1. When that request completes, onTaskComplete shows or
 * hides the audit entry. The two message receivers call updateMsgCount and hideMsgCount, which
 * find the badge under rootView, so they depend on onCreateView having run. onDestroy removes the
 * callback and unregisters each receiver it still holds.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.data.UserManager;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.request.audit.AuditManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;

/**
 * 发现页fragment
 */
public class DiscoveryFragment extends BaseFragment implements TaskListener
{
    
    /**
     * 创建一个DiscoveryFragment对象
     */
    public static DiscoveryFragment newInstance()
    {
        return new DiscoveryFragment();
    }
    
    /**
     * 已登录时重新请求审核开关
     */
    static void requestAuditIfLogin(DiscoveryFragment fragment)
    {
        // Runs the same auditManager again, so its result returns through onTaskComplete via the
        // listener set in onCreate; does nothing when no user is logged in.
        if (UserManager.getInstance().isLoggedIn())
        {
            fragment.auditManager.execute();
        }
    }
    
    /**
     * Set only in onCreateView; the audit request starts in onCreate, so its result can arrive
     * while this is still null.
     */
    View rootView;
    DiscoveryLayout discoveryLayout;
    
    /**
     * 审核开关
     */
    AuditManager auditManager = new AuditManager();
    
    /**
     * Receivers are kept in fields so onDestroy can unregister the same instances; each is nulled
     * afterwards so a repeated onDestroy skips it.
     */
    private BroadcastReceiver stateReceiver;
    private BroadcastReceiver configReceiver;
    private DiscoveryFragment$MsgtipReciver msgTipReceiver;
    private DiscoveryFragment$ClearMsgReciver clearMsgReceiver;
    
    private LoginReceiver loginReceiver;
    
    private TitleBar titleBar;
    private TextView msgCountView;
    private ImageButton rightImageButton;
    
    /**
     * Attached to the title bar's message icon in onCreateView.
     */
    protected MsgClickListener msgClickListener = new MsgClickListener(this);
    /**
     * The same instance is passed to EventNotifyCenter.add in onCreate and to remove in onDestroy,
     * so it must not be replaced in between.
     */
    private CallbackHandler notifyCallback = new DiscoveryCallback(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(DiscoveryFragment.class, notifyCallback);
        
        stateReceiver = new StateReceiver(this);
        configReceiver = new ConfigReceiver(this);
        ReceiverRegistry.registerStateReceiver(stateReceiver);
        ReceiverRegistry.registerConfigReceiver(configReceiver);
        
        // 请求是否显示审核
        auditManager.setRequestType(1);
        // The request type set above is the value onTaskComplete filters on, and the listener must
        // be set before execute so the completion reaches this fragment.
        auditManager.setShowLoading(false);
        auditManager.setListener(this);
        auditManager.execute();
        
        msgTipReceiver = new DiscoveryFragment$MsgtipReciver(this);
        clearMsgReceiver = new DiscoveryFragment$ClearMsgReciver(this);
        
        loginReceiver = new LoginReceiver(this);
        
        // All three receivers are built before registration, so none is registered while another
        // is still unset.
        ReceiverRegistry.registerMsgTipReceiver(msgTipReceiver);
        ReceiverRegistry.registerClearMsgReceiver(clearMsgReceiver);
        ReceiverRegistry.registerLoginReceiver(loginReceiver);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventNotifyCenter.remove(notifyCallback);
        if (stateReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        if (configReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(configReceiver);
            configReceiver = null;
        }
        if (msgTipReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(msgTipReceiver);
            msgTipReceiver = null;
        }
        if (clearMsgReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(clearMsgReceiver);
            clearMsgReceiver = null;
        }
        if (loginReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutIds.fragment_discovery, container, false);
        // DiscoveryLayout later casts its context to FragmentActivity, Activity and HomeActivity,
        // so the hosting activity has to satisfy those casts.
        discoveryLayout = new DiscoveryLayout(getActivity());
        RelativeLayout discoveryContainer = (RelativeLayout) rootView.findViewById(ViewIds.discovery);
        discoveryContainer.addView(discoveryLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        
        titleBar = (TitleBar) rootView.findViewById(ViewIds.title_bar);
        // The message views below are searched inside titleBar only after both side layouts have
        // been set.
        titleBar.setLeftLayout(LayoutIds.home_left_btn);
        titleBar.setRightLayout(LayoutIds.home_right_btn);
        
        msgCountView = (TextView) titleBar.findViewById(ViewIds.tv_msg);
        
        View msgView = titleBar.findViewById(ViewIds.img_msg);
        msgView.setOnClickListener(msgClickListener);
        rightImageButton = (ImageButton) titleBar.findViewById(ViewIds.sys_header_flright_img);
        rightImageButton.setVisibility(View.GONE);
        
        /**
         * 对360渠道进行特例处理，不显示游戏礼包
         **/
        String product = HTApplication.getProductKey();
        // For these two product keys, the gift entry's parent row is removed from the page.
        if (product.equals("tool_360") || product.equals("floor_360"))
        {
            View eleMall = rootView.findViewById(ViewIds.rl_gift_parent);
            eleMall.setVisibility(View.GONE);
        }
        return rootView;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Only delegates; this fragment adds nothing to the saved state.
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Start and error are ignored, so after a failed request the audit entry keeps whatever
     * visibility the layout gave it.
     */
    @Override
    public final void onTaskStart(TaskEvent event)
    {
    }
    
    @Override
    public final void onTaskError(TaskEvent event)
    {
    }
    
    @Override
    public final void onTaskComplete(TaskEvent event)
    {
        // Acts only on request type 1 with status 1; any other completion leaves the view
        // untouched.
        if (event.getRequestType() == 1 && event.getStatus() == 1)
        {
            if (rootView != null)
            {
                // The audit entry's visibility follows the switch value that auditManager holds
                // after this completion.
                if (auditManager.isShowAudit())
                {
                    View audit = rootView.findViewById(ViewIds.rl_audit_parent);
                    audit.setVisibility(View.VISIBLE);
                }
                else
                {
                    View audit = rootView.findViewById(ViewIds.rl_audit_parent);
                    audit.setVisibility(View.GONE);
                }
            }
        }
    }
    
    protected final void updateMsgCount()
    {
        MsgCounts counts = HTApplication.getMsgCounts();
        // Null counts are treated as zero, which hides the badge.
        long all = counts == null ? 0 : counts.getAll();
        // Looks the badge up again under rootView rather than using the msgCountView field.
        TextView tv_msg = (TextView) rootView.findViewById(ViewIds.tv_msg);
        if (all > 0)
        {
            tv_msg.setVisibility(View.VISIBLE);
            // Caps the text at two digits, for example 150 shows "99+", 42 shows "42" and 0 hides
            // the badge.
            if (all > 99)
            {
                tv_msg.setText("99+");
            }
            else
            {
                tv_msg.setText(String.valueOf(counts.getAll()));
            }
        }
        else
        {
            tv_msg.setVisibility(View.GONE);
        }
    }
    
    protected final void hideMsgCount()
    {
        // Hides unconditionally, without reading the counts.
        TextView tv_msg = (TextView) rootView.findViewById(ViewIds.tv_msg);
        tv_msg.setVisibility(View.GONE);
    }
    
}
