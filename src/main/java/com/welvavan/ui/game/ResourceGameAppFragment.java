/*
 * Shows either a game tab or a tool tab as a pull-to-refresh list, chosen by the ARG_TYPE
 * argument: 1 means games and any other value means tools. newInstance stores the type, and
 * onCreate reads it back and subscribes three event callbacks that onDestroy removes. onCreateView
 * builds the adapter for that tab and sends the tab request right away. The static setGameBlocks
 * and setToolBlocks flatten block responses into the package-private items list. Like the other
 * resource pages, it serves as the adapter's PatchCallback for the ready-download bar and the
 * patch panel.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.controller.ControllerBase;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameBlockItem;
import com.welvavan.module.game.GameTabGameResp;
import com.welvavan.module.game.GameTabToolResp;
import com.welvavan.module.game.ToolBlockItem;
import com.welvavan.module.resource.AppListService;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.gamedownload.GameAppAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;

public class ResourceGameAppFragment extends PagerFragment implements PatchCallback{

    PullToRefreshListView listView;
    
    GameAppAdapter adapter;
    
    /**
     * 1 selects the game tab. The field keeps this value when there are no arguments or ARG_TYPE
     * is absent.
     */
    int fragmentType = 1;    
    /**
     * Flat list that mixes block marker objects with app entries, which is why its element type is
     * Object.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    View loadingView;
    private View readyDownloadView;
    
    View patchView;
    private NetImageView patchImage;
    EditText patchText;
    private View.OnClickListener clickListener = new GameAppPatchClickListener(this);
    
    PatchInfo patchInfo;
    String patchUrl;  
    
    private CallbackHandler appCallback = new GameAppTabHandler(this);
    private CallbackHandler systemCallback = new GameAppDownloadHandler(this);
    private CallbackHandler userCallback = new GameAppTaskHandler(this);

    // Rebuilds the item list: a marker item before and after the apps of each block
    static void setGameBlocks(ResourceGameAppFragment fragment, ArrayList list) {
        // A null or empty list leaves the old items untouched. Example: two blocks holding 3 and 0
        // apps give start, 3 apps, end, start, end, which is 7 items.
        if (list != null && list.size() != 0) {
            fragment.items.clear();
            // Unchecked cast: each element must be a GameTabGameBlockInfo, or the loop throws
            // ClassCastException when it reaches any other element.
            for (GameTabGameResp.GameTabGameBlockInfo info : (ArrayList<GameTabGameResp.GameTabGameBlockInfo>) list) {
                // The third argument is 0 for the opening marker and 1 for the closing one. Title,
                // typeid and type are copied into both, so each pair matches.
                GameBlockItem startItem = new GameBlockItem(info.title, info.typeid, 0, info.type);
                fragment.items.add(startItem);
                // A block with a null app list still gets both markers, so it shows up as an empty
                // block instead of disappearing.
                if (info.applist != null) {
                    for (int i = 0; i < info.applist.size(); i++) {
                        fragment.items.add(info.applist.get(i));
                    }
                }
                GameBlockItem endItem = new GameBlockItem(info.title, info.typeid, 1, info.type);
                fragment.items.add(endItem);
            }
        }
    }

    // Same as setGameBlocks, for the tool tab
    static void setToolBlocks(ResourceGameAppFragment fragment, ArrayList list) {
        if (list != null && list.size() != 0) {
            fragment.items.clear();
            // Every element must be a GameTabToolBlockInfo. Tool markers take no typeid, only the
            // title, the 0/1 marker flag and the type.
            for (GameTabToolResp.GameTabToolBlockInfo info : (ArrayList<GameTabToolResp.GameTabToolBlockInfo>) list) {
                ToolBlockItem startItem = new ToolBlockItem(info.title, 0, info.type);
                fragment.items.add(startItem);
                if (info.applist != null) {
                    for (int i = 0; i < info.applist.size(); i++) {
                        fragment.items.add(info.applist.get(i));
                    }
                }
                ToolBlockItem endItem = new ToolBlockItem(info.title, 1, info.type);
                fragment.items.add(endItem);
            }
        }
    }

    /**
     * Type 1 selects games and any other value selects tools, as read back in onCreate and
     * loadAppList.
     */
    public static ResourceGameAppFragment newInstance(int type) {
        ResourceGameAppFragment f =
                new ResourceGameAppFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_TYPE", type);
        f.setArguments(args);
        
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to 1 when ARG_TYPE is missing from the arguments.
            fragmentType = args.getInt("ARG_TYPE", 1);
        }

        EventNotifyCenter.add(GameListEvent.class, appCallback);
        EventNotifyCenter.add(DbRecordEvent.class, systemCallback);
        EventNotifyCenter.add(ControllerBase.class, userCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View contentView = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);        
        
        loadingView = contentView.findViewById(ViewIds.tv_load);
        listView = (PullToRefreshListView) contentView.findViewById(ViewIds.game_listview);
        
        // The adapter tag follows the tab: "game_0" for type 1 and "tool_0" otherwise.
        String type = ( fragmentType == 1 ? "game_0": "tool_0");
        adapter = new GameAppAdapter(getActivity(), type);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new GameAppRefreshListener(this));
        // Unlike the other resource pages, this one ignores savedInstanceState: it requests its
        // tab and shows the loading view each time the view is created.
        loadingView.setVisibility(View.VISIBLE);
        loadAppList();
        readyDownloadView = contentView.findViewById(ViewIds.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);
        
        // Registers this fragment with the adapter, so the adapter can reach
        // setReadyDownloadVisible and setPatchInfo.
        adapter.setListener((PatchCallback)this);
        
        patchView = contentView.findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) contentView.findViewById(ViewIds.iv_patch);
        patchText = (EditText) contentView.findViewById(ViewIds.tv_patch);
        // The buttons stay local because nothing but their shared click listener is needed after
        // setup.
        Button patchConfirmButton = (Button)contentView.findViewById(ViewIds.btn_patch);
        Button patchCancelButton = (Button)contentView.findViewById(ViewIds.btn_patchcancle);
        
        patchImage.setOnClickListener(clickListener);
        patchConfirmButton.setOnClickListener(clickListener);
        patchCancelButton.setOnClickListener(clickListener);
        
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when no view has been built, since the adapter is created in onCreateView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(appCallback);
        EventNotifyCenter.remove(systemCallback);
        EventNotifyCenter.remove(userCallback);
    }

    /**
     * Chooses the request from fragmentType: the game tab request for 1 and the tool tab request
     * for any other value.
     */
    final void loadAppList() {
        if (fragmentType == 1) {
            AppListService.getInstance().requestGameTab();
        } else {
            AppListService.getInstance().requestToolTab();
        }
    }
    
    @Override
    public final void setReadyDownloadVisible(boolean isVisible) {
        if (readyDownloadView != null) {
            readyDownloadView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public final void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show) {
        // Hiding clears both stored values and ignores imgUrl. Showing stores info and url and
        // loads imgUrl into the patch image.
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
}
