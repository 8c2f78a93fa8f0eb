/*
 * Shows the ICC resource list under a title bar that has a message badge and a search button, with
 * a banner header above the rows. onCreate subscribes three event callbacks and four broadcast
 * receivers, each built around this fragment, and onDestroy removes the same seven. onCreateView
 * builds the title bar, header, list, adapter and scroll helper. It then either sends the
 * resource, extra-data and game menu requests or restores the resource and banner data from the
 * saved state. updateMsgCount and hideMsgCount drive the badge from the application's message
 * counts.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppConstants;
import com.welvavan.HTApplication;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.controller.ControllerBase;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.GameBannerInfo;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

public class ResourceIccFragment extends BaseFragment implements PatchCallback{
    
    /**
     * Bundle key for gameMenuData, used both in onSaveInstanceState and in the restore in
     * onCreateView. The resource data uses the literal key RESOURCE_ICC_DATA instead.
     */
    static final String RESOURCE_GAME_MENU_DATA = "RESOURCE_GAME_MENU_DATA";
    
    PullToRefreshListView listView;
    FineResourceAdapter adapter;
    ResourceRecommendData resourceData;
    /**
     * Banner data for the header. On restore, only its banner list is handed to
     * gameRecommendTitle.
     */
    GameBannerInfo gameMenuData;
    /**
     * Stays null until onCreateView, where it is added as a header of the inner ListView.
     */
    GameRecommendTitle gameRecommendTitle = null;
    
    View loadingView;
    private View readyDownloadView;
    
    View patchView;
    private NetImageView patchImage;
    EditText patchText;
    private View.OnClickListener clickListener = new IccPatchClickListener(this);
    
    PatchInfo patchInfo;
    String patchUrl;

    private CallbackHandler appCallback = new IccInfoEventHandler(this);
    private CallbackHandler systemCallback = new IccDownloadEventHandler(this);
    private CallbackHandler userCallback = new IccTaskStateHandler(this);
    private BroadcastReceiver connectReceiver = new IccTaskResultReceiver(this);
    private BroadcastReceiver installReceiver = new IccTaskIdReceiver(this);
    private BroadcastReceiver networkReceiver = new ResourceIccReceiver(this);
    private BroadcastReceiver loginReceiver = new IccRefreshReceiver(this);

    ListScrollListener scrollHelper;
    
    public static ResourceIccFragment newInstance() {
        ResourceIccFragment f = new ResourceIccFragment();

        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info(this, "ResourceIccFragment onCreate");
        EventNotifyCenter.add(GameListEvent.class, appCallback);
        EventNotifyCenter.add(DbRecordEvent.class, systemCallback);
        EventNotifyCenter.add(ControllerBase.class, userCallback);
        ReceiverRegistry.registerTaskResultReceiver(connectReceiver);
        ReceiverRegistry.registerTaskReceiver(installReceiver);
        // Besides the task receivers that ResourceFineFragment also uses, this page registers
        // network and login receivers, each built around this fragment.
        ReceiverRegistry.registerNetworkReceiver(networkReceiver);
        ReceiverRegistry.registerLoginReceiver(loginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(this, "ResourceIccFragment onDestroy");
        EventNotifyCenter.remove(appCallback);
        EventNotifyCenter.remove(systemCallback);
        EventNotifyCenter.remove(userCallback);
        ReceiverRegistry.unregisterReceiver(connectReceiver);
        ReceiverRegistry.unregisterReceiver(installReceiver);
        ReceiverRegistry.unregisterReceiver(networkReceiver);
        ReceiverRegistry.unregisterReceiver(loginReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private View titleView;
    private TitleBar titleBar;
    private TextView msgTextView;
    private ImageButton searchButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.include_resource_game_icc, container, false);
        
        this.titleBar = (TitleBar)contentView.findViewById(ViewIds.title_bar);
        titleBar.setLeftLayout(LayoutIds.home_left_btn);
        titleBar.setRightLayout(LayoutIds.home_right_btn);
        // titleView is the title bar itself. updateMsgCount and hideMsgCount return early while it
        // is null, that is, before onCreateView has run.
        this.titleView = titleBar;
        this.msgTextView = (TextView)titleBar.findViewById(ViewIds.tv_msg);
        // The message icon and the search button share titleClickListener. It is a field
        // initializer, so it already exists when this runs.
        titleBar.findViewById(ViewIds.img_msg).setOnClickListener(this.titleClickListener);
        this.searchButton = (ImageButton)titleBar.findViewById(ViewIds.sys_header_flright_img);
        this.searchButton.setVisibility(View.VISIBLE);
        this.searchButton.setImageResource(DrawableIds.btn_main_search_selector);
        this.searchButton.setOnClickListener(this.titleClickListener);
        listView = (PullToRefreshListView) contentView.findViewById(ViewIds.game_listview);
        this.gameRecommendTitle = new GameRecommendTitle(getActivity());
        // The header is added before setAdapter, so it sits as the first row of the inner
        // ListView.
        this.listView.getRefreshableView().addHeaderView(this.gameRecommendTitle);
        // Same adapter class as the fine page, told apart by the ICC tag.
        adapter = new FineResourceAdapter(getActivity(), AppConstants.ICC_TAG);
        listView.setOnRefreshListener(new ResourceIccRefreshListener(this));
        listView.setOnItemClickListener(new IccItemClickListener(this));
        listView.setAdapter(adapter);
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreCallback(new IccLoadMoreCallback(this));
        listView.setOnScrollListener(scrollHelper);
        
        loadingView = contentView.findViewById(ViewIds.tv_load);
        loadingView.setVisibility(View.GONE);
        readyDownloadView = contentView.findViewById(ViewIds.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);
        
        adapter.setListener(this);

        // On a first start three requests go out and the loading view is shown. On recreation
        // nothing is requested, and each saved part is restored on its own, so a null resource
        // part does not stop the banner part, or the reverse.
        if (savedInstanceState == null) {
            GameApi.getInstance().requestIccResource(0, 20);
            GameApi.getInstance().requestExtraData();
            GameApi.getInstance().requestGameMenu();
            
            loadingView.setVisibility(View.VISIBLE);
        } else {
            resourceData = savedInstanceState.getParcelable("RESOURCE_ICC_DATA");
            if (resourceData != null) {
                adapter.setData(resourceData.gameapps, resourceData.postList, true);
            }
            gameMenuData = savedInstanceState.getParcelable(ResourceIccFragment.RESOURCE_GAME_MENU_DATA);
            if(gameMenuData != null){
                this.gameRecommendTitle.setBannerList(gameMenuData.getBannerList());
            }
        }
        
        patchView = contentView.findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) contentView.findViewById(ViewIds.iv_patch);
        patchText = (EditText) contentView.findViewById(ViewIds.tv_patch);
        // These two are fields declared further down, next to setPatchInfo; Java allows the use
        // because field order does not matter here.
        patchConfirmButton = (Button)contentView.findViewById(ViewIds.btn_patch);
        patchCancelButton = (Button)contentView.findViewById(ViewIds.btn_patchcancle);
        
        patchImage.setOnClickListener(clickListener);
        patchConfirmButton.setOnClickListener(clickListener);
        patchCancelButton.setOnClickListener(clickListener);
        
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved even when null, under the keys that onCreateView reads back.
        outState.putParcelable("RESOURCE_ICC_DATA", resourceData);
        outState.putParcelable(ResourceIccFragment.RESOURCE_GAME_MENU_DATA, gameMenuData);
    }

    @Override
    public final void setReadyDownloadVisible(boolean isVisible) {
        // The bar is only null before onCreateView has run, and the call then does nothing.
        if (readyDownloadView != null) {
            readyDownloadView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    private Button patchConfirmButton;
    private Button patchCancelButton;
    @Override
    public final void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show) {
        // Hiding clears the stored patch values. Showing stores info and url and loads imgUrl into
        // the patch image.
        if (!show) {
            patchInfo = null;
            patchUrl = null;
            patchView.setVisibility(View.GONE);
        } else {
            patchInfo = info;
            patchUrl = url;
            patchView.setVisibility(View.VISIBLE);
            patchImage.loadImage(imgUrl);
        }
    }
    
    /**
     * Created at construction, so onCreateView can attach it to the title bar's message icon and
     * search button.
     */
    protected IccHeaderClickListener titleClickListener = new IccHeaderClickListener(this);
    

    /**
     * A null MsgCounts counts as 0, and a total of 0 or less hides the badge. Example: a total of
     * 42 shows "42", while 150 goes to the capped text.
     */
    protected final void updateMsgCount() {
        if (this.titleView == null) {
            return;
        }
        MsgCounts msgCounts = HTApplication.getMsgCounts();
        long count = msgCounts == null ? 0L : msgCounts.getAll();

        // The badge is looked up again by the same id rather than read from msgTextView.
        TextView msg = (TextView) this.titleView.findViewById(ViewIds.tv_msg);
        if (count > 0L) {
            msg.setVisibility(View.VISIBLE);
            // 超过99显示99+，否则显示具体数字
            if (count > 99L) {
                msg.setText("99+");
            } else {
                // count is positive only when msgCounts was non-null, so this second getAll call
                // cannot hit null.
                msg.setText(String.valueOf(msgCounts.getAll()));
            }
        } else {
            msg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the badge without touching the counts, and does nothing before the view exists.
     */
    protected final void hideMsgCount() {
        if (this.titleView == null) {
            return;
        }
        TextView msg = (TextView) this.titleView.findViewById(ViewIds.tv_msg);
        msg.setVisibility(View.GONE);
    }
    
}
