/*
 * Shows the strategy game list in a pull-to-refresh list backed by GameAdapter. onCreate registers
 * GameListCallback for GameListEvent, and onDestroy removes it. On a fresh view the fragment shows
 * the loading view, asks GameListManager for the list and puts the list into refreshing state.
 * After recreation it restores specInfo from the bundle and feeds its arealist to the adapter
 * without a new request. onSaveInstanceState writes specInfo back under the same key.
 */
package com.welvavan.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.AreaListInfo;
import com.welvavan.module.area.GameListManager;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;

/**
 * 攻略界面
 */
public class GameFragment extends BaseFragment
{
    
    /**
     * 创建一个GameFragment对象
     */
    public static GameFragment newInstance()
    {
        return new GameFragment();
    }
    
    /**
     * 攻略列表
     */
    PullToRefreshListView listView;
    
    /**
     * 加载进度条
     */
    View loadingView;
    
    /**
     * 攻略列表Adapter
     */
    GameAdapter adapter;
    
    /**
     * 专区信息
     */
    AreaListInfo specInfo;
    
    /**
     * Held in a field so the same instance registered in onCreate can be removed in onDestroy.
     */
    private CallbackHandler gameCallback = new GameListCallback(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, gameCallback);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventNotifyCenter.remove(gameCallback);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.fragment_game, container, false);
        
        loadingView = rootView.findViewById(ViewIds.loading);
        listView = (PullToRefreshListView) rootView.findViewById(ViewIds.game_listview);
        adapter = new GameAdapter(this.getActivity());
        listView.setAdapter(adapter);
        listView.getRefreshableView().setSelector(
                getResources().getDrawable(DrawableIds.bglistitem_selector_topic));
        
        // A null bundle means a fresh view, so data is requested; otherwise the saved info is
        // reused.
        if (savedInstanceState == null)
        {
            loadingView.setVisibility(View.VISIBLE);
            GameListManager.getInstance().requestGameList();
            listView.setRefreshing(true);
        }
        else
        {
            specInfo = savedInstanceState.getParcelable("GAME_SPEC_INFO");
            // When specInfo was null at save time, restore leaves the adapter empty and sends no
            // request.
            if (specInfo != null)
            {
                adapter.setData(specInfo.arealist, true);
            }
        }
        
        // Listeners are attached on both paths, after the initial data choice.
        listView.setOnRefreshListener(new GameRefreshListener(this));
        
        listView.setOnItemClickListener(new GameItemClickListener(this));
        return rootView;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves whatever specInfo holds, null included, under the key read back in onCreateView.
        outState.putParcelable("GAME_SPEC_INFO", specInfo);
    }
}
