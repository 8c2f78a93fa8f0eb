/*
 * Shows the recommended resources list with a banner header, an optional tool bar and a patch
 * panel. It follows the same lifecycle as the ranking fragment: handlers and receivers are
 * registered in onCreate and removed in onDestroy. onCreateView builds the views and then either
 * requests the menu, the first recommend batch and the extra data, or restores both the list and
 * the menu from the bundle. A static field points at the most recently created instance until that
 * instance is destroyed. The adapter calls back through the PatchCallback methods to toggle the
 * ready-download banner and the patch panel.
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
import com.welvavan.AppConstants;
import com.welvavan.HTApplication;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.GameMenuData;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.Constants;
import com.welvavan.widget.NetImageView;

/**
 * 资源站推荐
 */
public class ResourceRecommendFragment extends BaseFragment implements PatchCallback
{

    /**
     * Each handler and receiver is built with this fragment, and reaches its package-private
     * fields through the shared package.
     */
    private CallbackHandler gameCallback = new RecommendInfoHandler(this);
    private CallbackHandler installCallback = new RecommendDownloadHandler(this);
    private CallbackHandler configCallback = new RecommendTaskHandler(this);

    private BroadcastReceiver networkReceiver = new RecommendDownloadReceiver(this);
    private BroadcastReceiver packageReceiver = new RecommendCancelReceiver(this);

    PullToRefreshListView listView;   // Pull to Refresh ListView
    FineResourceAdapter adapter;   // Fine Resource Adapter
    ListScrollListener scrollListener;   // List Scroll Listener

    /**
     * Written to the bundle together with menuData, so a restore brings back both the list rows
     * and the header banners.
     */
    ResourceRecommendData recommendData;   // Resource Recommend Data
    GameRecommendTitle headerView;
    GameMenuData menuData;
    View loadingView;
    private View readyDownloadView;

    private View toolView;
    protected View floatButtonView;
    protected View runButtonView;
    protected View courseButtonView;


    View patchView;
    PatchInfo patchTarget;
    String patchTag;
    private NetImageView patchImage;
    EditText patchText;
    private Button patchButton;
    private Button patchCancelButton;
    private View.OnClickListener patchClickListener = new RecommendPatchClickListener(this);  // Patch Related Click Listener

    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this object. A newer
     * fragment created before an older one is destroyed therefore keeps the reference.
     */
    private static ResourceRecommendFragment instance;

    public static ResourceRecommendFragment newInstance()
    {
        return new ResourceRecommendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.info(this, "resource recommend create");

        EventNotifyCenter.add(GameListEvent.class, gameCallback);
        EventNotifyCenter.add(DbRecordEvent.class, installCallback);
        EventNotifyCenter.add(ControllerBase.class, configCallback);
        ReceiverRegistry.registerNetworkReceiver(networkReceiver);
        ReceiverRegistry.registerPackageReceiver(packageReceiver);


        instance = this;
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

        // The identity check keeps an older instance's onDestroy from wiping the reference to a
        // newer one.
        if (instance == this)
        {
            instance = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // adapter is null until onCreateView has run; the redraw reuses the adapter's current
        // data.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();  // 刷新下列表
        }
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

        toolView = view.findViewById(ViewIds.ly_tool);
        // The tool bar appears only when the product name is exactly "tool"; every other name
        // hides it.
        if (HTApplication.getProductName().equals("tool"))
        {
            toolView.setVisibility(View.VISIBLE);
        }else
        {
            toolView.setVisibility(View.GONE);
        }


        runButtonView = view.findViewById(ViewIds.BtnRootRun);
        // runButtonView and courseButtonView are looked up for every device, but floatButtonView
        // is assigned only on MIUI 6 or 7. On other devices it stays null, so code that uses it
        // must check first.
        courseButtonView = view.findViewById(ViewIds.BtnRootCourse);
        // MIUI 6、7 时显示浮窗按钮
        if (DeviceUtils.getMiVersion() == Constants.MiVer.miv6 || DeviceUtils.getMiVersion() == Constants.MiVer.miv7)
        {
            floatButtonView = view.findViewById(ViewIds.BtnRootFloat);
            floatButtonView.setVisibility(View.VISIBLE);
        }


        // Same adapter class as the ranking page, told apart by the type string; it calls back
        // into this fragment through setListener below.
        adapter = new FineResourceAdapter(getActivity(), AppConstants.RECOMMEND_TYPE);

        listView.setOnRefreshListener(new RecommendRefreshListener(this));
        listView.setOnItemClickListener(new RecommendItemClickListener(this));

        headerView = new GameRecommendTitle(getActivity());
        // The header is added before setAdapter because ListView on older Android versions rejects
        // headers added after an adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);

        // The scroll listener wraps the inner ListView, not the pull-to-refresh wrapper; reaching
        // the end triggers the load-more callback built with this fragment.
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreCallback(new RecommendLoadMoreCallback(this));
        listView.setOnScrollListener(scrollListener);

        loadingView = view.findViewById(ViewIds.tv_load);  // 正在加载字样
        loadingView.setVisibility(View.GONE);

        readyDownloadView = view.findViewById(ViewIds.rly_readyDownload);   // 即将下载字样
        readyDownloadView.setVisibility(View.GONE);

        adapter.setListener(this);


        // A fresh start sends three requests and shows the loading text. A restore sends none and
        // fills the list and the banner from the bundle, each only when its saved value is
        // non-null, so either part can come back empty on its own.
        if (savedInstanceState == null)
        {
            GameApi.getInstance().requestGameMenu();
            GameApi.getInstance().requestRecommendList(0, 20);  // 发送推荐列表请求
            GameApi.getInstance().requestExtraData();

            loadingView.setVisibility(View.VISIBLE);  // 显示正在加载字样
        } else
        {
            recommendData = (ResourceRecommendData) savedInstanceState.getParcelable("RESOURCE_RECOMMEND_DATA");
            menuData = (GameMenuData) savedInstanceState.getParcelable("RESOURCE_GAME_MENU_DATA");
            if (recommendData != null)
            {
                adapter.setData(recommendData.gameapps, recommendData.postList, true);
            }

            if (menuData != null)
            {
                // The banners come from the saved menu's slide list, so a restored header matches
                // the menu that was last saved.
                headerView.setBannerList(menuData.getSlidelist());
            }

        }

        patchView = view.findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) view.findViewById(ViewIds.iv_patch);
        patchText = (EditText) view.findViewById(ViewIds.tv_patch);
        patchButton = (Button) view.findViewById(ViewIds.btn_patch);
        patchCancelButton = (Button) view.findViewById(ViewIds.btn_patchcancle);

        patchImage.setOnClickListener(patchClickListener);
        patchButton.setOnClickListener(patchClickListener);
        patchCancelButton.setOnClickListener(patchClickListener);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Both values may be null if no data arrived before saving; the null checks in
        // onCreateView handle that.
        outState.putParcelable("RESOURCE_RECOMMEND_DATA", recommendData);
        outState.putParcelable("RESOURCE_GAME_MENU_DATA", menuData);
    }

    @Override
    public final void setReadyDownloadVisible(boolean visible)
    {
        // Ignored until onCreateView has assigned readyDownloadView.
        if (readyDownloadView != null)
        {
            readyDownloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setPatchInfo(PatchInfo info, String patchid, String gameTitle, boolean show)
    {
        // Expects patchView and patchImage from onCreateView. Hiding clears patchTarget and
        // patchTag together; showing stores the info and game title, then shows the panel and
        // loads patchid into the image.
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
