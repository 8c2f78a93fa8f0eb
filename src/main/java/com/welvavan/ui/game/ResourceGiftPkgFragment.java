/*
 * Lists the gift packages of one game, whose id comes in through newInstance and is kept across
 * recreation. onCreate reads the id from the arguments on a first start, or from the saved state
 * otherwise. It then subscribes the callback for game list events and sends the gift package
 * request before any view exists. The view starts with the loading panel shown and an empty
 * adapter. The package-private adapter, loadingView and noGiftView are left for same-package code,
 * such as the handler built with this fragment, to fill and toggle.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.gamedownload.GiftPkgAdapter;

public class ResourceGiftPkgFragment extends BaseFragment {

    private CallbackHandler callback = new GiftPkgHandler(this);
    GiftPkgAdapter adapter;
    private ListView giftListView;
    RelativeLayout loadingView;
    TextView noGiftView;
    
    long gameId;
    
    public static ResourceGiftPkgFragment newInstance(long gameId) {
        ResourceGiftPkgFragment f = new ResourceGiftPkgFragment();

        Bundle args = new Bundle();
        args.putLong("GAME_ID", gameId);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState == null) {
            // A first start needs the arguments set by newInstance; getLong on a missing Bundle
            // would throw here.
            gameId = getArguments().getLong("GAME_ID");
        } else {
            gameId = savedInstanceState.getLong("GAME_ID");
        }
        
        EventNotifyCenter.add(GameListEvent.class, callback);
        // The request is sent from onCreate, so it goes out again on each recreation, using the
        // restored id.
        GameApi.getInstance().requestGiftPackages(Long.valueOf(gameId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View layout = inflater.inflate(LayoutIds.fragment_gift_package, container, false);
        giftListView = (ListView) layout.findViewById(ViewIds.listview_gift_package);
        loadingView = (RelativeLayout) layout.findViewById(ViewIds.loading);
        loadingView.setVisibility(View.VISIBLE);
        noGiftView = (TextView) layout.findViewById(ViewIds.tv_gift_none);
        adapter = new GiftPkgAdapter(getActivity());
        giftListView.setAdapter(adapter);
        
        return layout;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("GAME_ID", gameId);
        
        // Unsubscribes once state is saved, so events stop reaching the fragment until onResume
        // adds the callback back.
        EventNotifyCenter.remove(callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register again in case onSaveInstanceState removed the callback without recreation.
        EventNotifyCenter.remove(callback);
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventNotifyCenter.remove(callback);
    }

}
