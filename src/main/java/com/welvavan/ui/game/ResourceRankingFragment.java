/*
 * Shows a pull-to-refresh list of ranked resources inside a pager page. It is driven by event
 * handlers and broadcast receivers that are registered for the fragment's whole life. onCreate
 * registers three CallbackHandlers with EventNotifyCenter and two receivers with ReceiverRegistry,
 * and onDestroy removes each one, so the two lists must stay in step. onCreateView builds the
 * list, adapter and scroll listener, then either starts a network load or restores the saved
 * ranking from the bundle. The adapter reports back through the PatchCallback methods, which
 * toggle the ready-download banner and the patch panel.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

/**
 * 资源站榜单
 */
public class ResourceRankingFragment extends PagerFragment implements PatchCallback
{

    /**
     * Each handler, receiver and listener here is built with this fragment. The package-private
     * fields below are visible to them because they share the com.welvavan.ui.game package.
     */
    private CallbackHandler gameCallback = new RankingDataHandler(this);
    private CallbackHandler installCallback = new RankingDownloadHandler(this);
    private CallbackHandler configCallback = new RankingAdapterRefreshHandler(this);

    private BroadcastReceiver networkReceiver = new RankingTaskStatusReceiver(this);
    private BroadcastReceiver packageReceiver = new RankingTaskIdReceiver(this);

    private View.OnClickListener clickListener = new RankingPatchClickListener(this);

    PullToRefreshListView listView;
    FineResourceAdapter adapter;
    ListScrollListener scrollListener;


    /**
     * This is the only list data written in onSaveInstanceState, so after a restore the list shows
     * just what this field held.
     */
    ResourceRecommendData rankData;   // Resource Ranking List Data
    View loadingView;
    private View readyDownloadView;

    View patchView;
    PatchInfo patchTarget;
    /**
     * Holds the gameTitle argument of setPatchInfo, not the patch id, and is cleared together with
     * patchTarget.
     */
    String patchTag;
    private NetImageView patchImage;
    EditText patchText;
    private Button patchButton;
    private Button patchCancelButton;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.info(this, "resource rank create");
        // Registration follows onCreate to onDestroy rather than the view's lifetime, so every add
        // here needs its matching remove in onDestroy.
        EventNotifyCenter.add(GameListEvent.class, gameCallback);
        EventNotifyCenter.add(DbRecordEvent.class, installCallback);
        EventNotifyCenter.add(ControllerBase.class, configCallback);
        ReceiverRegistry.registerNetworkReceiver(networkReceiver);
        ReceiverRegistry.registerPackageReceiver(packageReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // adapter exists only once onCreateView has run, so the check covers a resume with no
        // view. Otherwise the adapter's rows are redrawn from its current data.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Logger.info(this, "resource recommend detroy");
        EventNotifyCenter.remove(gameCallback);
        EventNotifyCenter.remove(installCallback);
        EventNotifyCenter.remove(configCallback);
        ReceiverRegistry.unregisterReceiver(networkReceiver);
        ReceiverRegistry.unregisterReceiver(packageReceiver);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);
        // The type string passed here is "rank_0"; the recommend fragment passes
        // AppConstants.RECOMMEND_TYPE instead, which is how the shared adapter class is told which
        // list it serves.
        adapter = new FineResourceAdapter(getActivity(), "rank_" + 0);  // type = "rank_0"，榜单

        listView.setOnRefreshListener(new RankingRefreshListener(this));
        listView.setOnItemClickListener(new RankingItemClickListener(this));

        listView.setAdapter(adapter);
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreCallback(new RankingLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);

        loadingView = view.findViewById(ViewIds.tv_load);   // 正在加载
        loadingView.setVisibility(View.GONE);

        readyDownloadView = view.findViewById(ViewIds.rly_readyDownload);   // 即将下载
        readyDownloadView.setVisibility(View.GONE);

        adapter.setListener(this);

        // A null bundle means a fresh start: the first ranking batch (size argument 20) and the
        // extra data are requested, and the loading text is shown. Otherwise the saved ranking is
        // reused with no request, and if none was saved the list stays empty.
        if (savedInstanceState == null)
        {
            // 获取榜单第一页游戏列表
            GameApi.getInstance().requestRankList(0, 20);
            GameApi.getInstance().requestExtraData();

            loadingView.setVisibility(View.VISIBLE);  // 显示正在加载字样
        } else
        {
            rankData = (ResourceRecommendData) savedInstanceState.getParcelable("RESOURCE_RANK_DATA");
            if (rankData != null)
            {
                adapter.setData(rankData.gameapps, rankData.postList, true);
            }
        }

        patchView = view.findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) view.findViewById(ViewIds.iv_patch);
        patchText = (EditText) view.findViewById(ViewIds.tv_patch);
        patchButton = (Button) view.findViewById(ViewIds.btn_patch);
        patchCancelButton = (Button) view.findViewById(ViewIds.btn_patchcancle);

        // One shared listener serves the image and both buttons, so any per-button behaviour has
        // to come from the view it is handed.
        patchImage.setOnClickListener(clickListener);
        patchButton.setOnClickListener(clickListener);
        patchCancelButton.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("RESOURCE_RANK_DATA", rankData);
    }

    @Override
    public final void setReadyDownloadVisible(boolean visible)
    {
        // readyDownloadView is assigned only in onCreateView; before that the call does nothing.
        if (readyDownloadView != null)
        {
            readyDownloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setPatchInfo(PatchInfo info, String patchid, String gameTitle, boolean show)
    {
        // patchView and patchImage are assigned in onCreateView, so this expects the view to
        // exist. Hiding clears the target and tag together. Showing sets both before the panel
        // appears and the image for patchid loads.
        if (!show)
        {
            patchTarget = null;
            patchTag = null;
            patchView.setVisibility(View.GONE);
        } else
        {
            patchTarget = info;
            patchTag = gameTitle;
            patchView.setVisibility(View.VISIBLE);
            patchImage.loadImage(patchid);
        }
    }
}
