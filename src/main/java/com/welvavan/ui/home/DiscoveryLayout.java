/*
 * Discovery panel with two states: a grid of entry items (itemContainer) and a content area
 * (contentContainer) headed by an icon and title row. Clicking the card or chatroom item switches
 * to the content state and puts a fragment into content_container through switchFragment. The
 * other items open screens through AppNavigator. handleBack, which the title row also triggers,
 * returns to the grid, or hands off to HomeActivity.goToLauncher when already on it. A cartoon tip
 * marker shows while HTApplication.getModel() exceeds the version stored in AccountStore, and
 * opening the cartoon entry records the model so the tip stays hidden.
 */
package com.welvavan.ui.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.UserManager;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.WapActivity;
import com.welvavan.ui.chat.ChatHomeFragment;
import com.welvavan.ui.discovery.CardGameFragment;
import com.welvavan.utils.AccountStore;
import com.welvavan.widget.dialog.ConfirmDialog2;
import com.welvavan.widget.dialog.DialogCallback;

public class DiscoveryLayout extends LinearLayout implements OnClickListener
{
    
    private View titleContainer;
    private ImageView itemTitleIcon;
    private TextView itemTitle;
    
    /**
     * The fragment last committed by switchFragment; the next switch detaches and removes it in
     * the same transaction.
     */
    private Fragment currentFragment;
    
    /**
     * Each is created on the first click of its item and reused on later clicks.
     */
    private CardGameFragment cardGameFragment;
    private ChatHomeFragment chatHomeFragment;
    
    private RelativeLayout auditParent;
    
    /**
     * The two are toggled together so only one shows at a time; the constructor starts on the
     * grid.
     */
    View itemContainer, contentContainer;
    
    public DiscoveryLayout(Context context)
    {
        super(context);
        // attachToRoot is true, so the inflated children live under this LinearLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(LayoutIds.include_main_discovery, this, true);
        itemContainer = this.findViewById(ViewIds.item_container);
        contentContainer = this.findViewById(ViewIds.content_discovery);
        itemContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        
        itemTitleIcon = (ImageView) this.findViewById(ViewIds.item_title_icon);
        itemTitle = (TextView) this.findViewById(ViewIds.item_title);
        titleContainer = this.findViewById(ViewIds.title_container);
        // The title row doubles as the back control for the content state.
        titleContainer.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                handleBack();
            }
        });
        
        RelativeLayout rlCartoon = (RelativeLayout) this.findViewById(ViewIds.rl_cartoon);
        rlCartoon.setOnClickListener(this);
        
        RelativeLayout rlCard = (RelativeLayout) this.findViewById(ViewIds.rl_card);
        rlCard.setOnClickListener(this);
        
        RelativeLayout rlGift = (RelativeLayout) this.findViewById(ViewIds.rl_gift);
        rlGift.setOnClickListener(this);
        
        RelativeLayout rlStrategy = (RelativeLayout) this.findViewById(ViewIds.rl_strategy);
        rlStrategy.setOnClickListener(this);
        
        RelativeLayout rlChatroom = (RelativeLayout) this.findViewById(ViewIds.rl_chatroom);
        rlChatroom.setOnClickListener(this);
        
        View rlHTML5Game = this.findViewById(ViewIds.rl_html5);
        rlHTML5Game.setOnClickListener(this);
        
        auditParent = (RelativeLayout) this.findViewById(ViewIds.rl_audit_parent);
        RelativeLayout rlAudit = (RelativeLayout) this.findViewById(ViewIds.rl_audit);
        rlAudit.setTag(ViewIds.rl_audit);
        rlAudit.setOnClickListener(this);
        
        // For example, model 5 with a stored version of 4 shows the tip, while a stored version of
        // 5 leaves it hidden.
        if (HTApplication.getModel() > AccountStore.getInstance().getCartoonTipVersion())
        {
            View cartoonTip = this.findViewById(ViewIds.cartoon_tip);
            cartoonTip.setVisibility(View.VISIBLE);
        }
        
        // Package variants drop entries: both checks hide the chatroom row, and the first also
        // hides the cartoon row.
        if (AppNavigator.isIccGamePackage())
        {
            this.findViewById(ViewIds.rl_cartoon).setVisibility(View.GONE);
            this.findViewById(ViewIds.rl_chatroom_p).setVisibility(View.GONE);
        }
        
        if (AppNavigator.isGameToolsPackage())
        {
            this.findViewById(ViewIds.rl_chatroom_p).setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        // Dispatches on the clicked view's id; a clicked view whose id matches none of the
        // branches does nothing.
        int id = v.getId();
        if (id == ViewIds.rl_cartoon)
        {
            AppNavigator.openWapWithFlag(this.getContext(), "http://v.example", "示例动画", true,
                    WapActivity.FLAG_CARTOON);
            
            View cartoonTip = this.findViewById(ViewIds.cartoon_tip);
            cartoonTip.setVisibility(View.GONE);
            // Stores the current model so later constructions and refreshCartoonTip keep the tip
            // hidden; the stored value is only ever raised here.
            if (HTApplication.getModel() > AccountStore.getInstance().getCartoonTipVersion())
            {
                AccountStore.getInstance().setCartoonTipVersion(HTApplication.getModel());
            }
        }
        else if (id == ViewIds.rl_card)
        {
            itemContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            
            itemTitleIcon.setImageResource(DrawableIds.discovery_card);
            itemTitle.setText(getResources().getString(ResourceIds2.action_card));
            
            if (cardGameFragment == null)
            {
                cardGameFragment = CardGameFragment.a();
            }
            switchFragment(cardGameFragment);
        }
        else if (id == ViewIds.rl_gift)
        {
            AppNavigator.openProfileExchangeCenter(this.getContext(), 0);
        }
        else if (id == ViewIds.rl_audit)
        {
            AppNavigator.openAuditTopic(this.getContext());
        }
        else if (id == ViewIds.rl_strategy)
        {
            AppNavigator.launchActivity(this.getContext(), GameActivity.class);
        }
        else if (id == ViewIds.rl_chatroom)
        {
            // A logged-out user gets a confirmation dialog instead, and the early return keeps the
            // grid showing.
            if (!UserManager.getInstance().isLoggedIn())
            {
                // Assumes the context is an Activity; the dialog's buttons report to
                // dialogListener.
                ConfirmDialog2 d = new ConfirmDialog2((Activity) this.getContext(), dialogListener);
                d.setButtons("取消", null, "登录");
                d.showDialog(null, "登录后才能进行该操作。点击确认进行登录。");
                return;
            }
            
            itemTitleIcon.setImageResource(DrawableIds.discovery_strategy);
            itemTitle.setText(getResources().getString(ResourceIds2.main_chatroom));
            
            itemContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            if (chatHomeFragment == null)
            {
                chatHomeFragment = ChatHomeFragment.a();
            }
            switchFragment(chatHomeFragment);
        }
    }
    
    private void switchFragment(Fragment fragment)
    {
        FragmentManager fm = ((FragmentActivity) this.getContext()).getSupportFragmentManager();
        // Returns early when the fragment is null, or is already added, visible and attached. For
        // example, a second click on the card item after handleBack only flips the containers back
        // and leaves the committed fragment in place.
        if (fragment == null || fragment.isAdded() && !fragment.isHidden() && !fragment.isDetached())
        {
            return;
        }
        
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null)
        {
            // Detaching and removing the previous fragment in the same transaction keeps a single
            // discovery fragment in the container.
            transaction.detach(currentFragment).remove(currentFragment);
        }
        // addToBackStack records the transaction so the system back key can reverse it.
        transaction.replace(ViewIds.content_container, fragment, "discovery").attach(fragment).addToBackStack(null);
        currentFragment = fragment;
        // Committing allows state loss so a click after state was saved does not throw; a negative
        // returned id triggers immediate execution of pending transactions.
        int commitId = transaction.commitAllowingStateLoss();
        if (commitId < 0)
        {
            fm.executePendingTransactions();
        }
    }
    
    public final void handleBack()
    {
        // Only the container visibility changes here; the shown fragment stays attached.
        if (contentContainer.getVisibility() == View.VISIBLE)
        {
            contentContainer.setVisibility(View.GONE);
            itemContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            ((HomeActivity) this.getContext()).goToLauncher();
        }
    }
    
    /**
     * Field initializers run before the constructor body, so this is set before any click can
     * reach onClick.
     */
    private DialogCallback dialogListener = new LoginDialogCallback(this);
    
    
    /**
     * Can only show the tip, never hide it; hiding happens in the cartoon click branch.
     */
    public final void refreshCartoonTip()
    {
        if (HTApplication.getModel() > AccountStore.getInstance().getCartoonTipVersion())
        {
            this.findViewById(ViewIds.cartoon_tip).setVisibility(View.VISIBLE);
        }
    }
}
