/*
 * WebView host whose lifetime matches the fragment's view. The WebView is created, given
 * JavaScript and loaded in onCreateView, then destroyed in onDestroyView. In between, only the
 * back control's click handler drives it.
 */
package com.welvavan.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.home.DiscoveryFragment;

/**
 * 发现页的卡牌游戏：网页游戏在本页内打开，返回键先退网页历史，退到头回到发现页入口
 */
public class CardGameFragment extends BaseFragment implements View.OnClickListener
{
    static final String CARD_GAME_URL = "http://card.app.example/";
    
    WebView webView;
    
    /**
     * Plain factory with no arguments, and the fragment reads no arguments bundle.
     */
    public static CardGameFragment a()
    {
        return new CardGameFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.fragment_card_game, container, false);
        webView = (WebView) rootView.findViewById(ViewIds.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside the game page instead of leaving for the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(CARD_GAME_URL);
        rootView.findViewById(ViewIds.web_back).setOnClickListener(this);
        return rootView;
    }
    
    @Override
    public void onClick(View v)
    {
        // On the first loaded page canGoBack is false, so one press right after loading leaves the
        // game.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            // Same event as the back key on the discovery tab: back to its grid.
            EventNotifyCenter.notifyEvent(DiscoveryFragment.class, 1);
        }
    }
    
    @Override
    public void onDestroyView()
    {
        // Destroying here releases the WebView with the view; the field keeps its reference until
        // the next onCreateView replaces it.
        webView.destroy();
        super.onDestroyView();
    }
}
