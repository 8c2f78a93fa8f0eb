/*
 * Shows a pull-to-refresh list of recommended resources as a pager page, with a ready-to-download
 * bar and a patch panel that the adapter toggles through PatchCallback. onCreate subscribes three
 * event callbacks and two broadcast receivers, each built around this fragment, and onDestroy
 * removes the same five, so the two lists must stay matched. onCreateView builds the list, adapter
 * and scroll helper. It then either sends the first data requests or restores the data parcelled
 * into the saved state. Fields left package-private can be read and set by same-package classes
 * that hold this fragment, such as its handlers and listeners.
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
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.controller.ControllerBase;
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

public class ResourceFineFragment extends PagerFragment implements PatchCallback{

    PullToRefreshListView listView;
    FineResourceAdapter adapter;
    /**
     * Saved under RESOURCE_FINE_DATA in onSaveInstanceState and read back in onCreateView. Within
     * this file it is only assigned by that restore, so a null here is saved as null and restores
     * to nothing.
     */
    ResourceRecommendData fineData;
    
    View loadingView;
    private View readyDownloadView;
    
    View patchView;
    private NetImageView patchImage;
    EditText patchText;
    private Button patchConfirmButton;
    private Button patchCancelButton;
    
    /**
     * In this file it is set and cleared only by setPatchInfo, always together with patchUrl, and
     * both are null while the patch panel is hidden.
     */
    PatchInfo patchInfo;
    String patchUrl;

    private CallbackHandler appCallback = new ResourceFineResourceInfoHandler(this);
    private CallbackHandler systemCallback = new ResourceFineDownloadHandler(this);
    private CallbackHandler userCallback = new ResourceFineTaskHandler(this);
    private BroadcastReceiver networkReceiver = new ResourceFineResultReceiver(this); 
    private BroadcastReceiver installReceiver = new ResourceFineTaskReceiver(this);
    private View.OnClickListener clickListener = new ResourceFinePatchClickListener(this);

    ListScrollListener scrollHelper;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Logger.info(this, "resource fine create");
        EventNotifyCenter.add(GameListEvent.class, appCallback);
        EventNotifyCenter.add(DbRecordEvent.class, systemCallback);
        EventNotifyCenter.add(ControllerBase.class, userCallback);
        ReceiverRegistry.registerTaskResultReceiver(networkReceiver);
        ReceiverRegistry.registerTaskReceiver(installReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter only exists once onCreateView has run, so a resume without a view skips
        // this; otherwise the list is redrawn on each resume.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(this, "resource fine detroy");
        EventNotifyCenter.remove(appCallback);
        EventNotifyCenter.remove(systemCallback);
        EventNotifyCenter.remove(userCallback);
        ReceiverRegistry.unregisterReceiver(networkReceiver);
        ReceiverRegistry.unregisterReceiver(installReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);
        
        listView = (PullToRefreshListView) contentView.findViewById(ViewIds.game_listview);
        
        // The tag "fine_0" is passed to the adapter as it stands; ResourceIccFragment builds the
        // same adapter class with AppConstants.ICC_TAG instead.
        adapter = new FineResourceAdapter(getActivity(), "fine_0");
        listView.setOnRefreshListener(new ResourceFineRefreshListener(this));
        listView.setOnItemClickListener(new ResourceFineItemClickListener(this));
        listView.setAdapter(adapter);
        // The scroll helper watches the inner ListView rather than the pull-to-refresh wrapper,
        // and its load-more callback is set before it is attached as the scroll listener.
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreCallback(new ResourceFineLoadMoreCallback(this));
        listView.setOnScrollListener(scrollHelper);
        
        loadingView = contentView.findViewById(ViewIds.tv_load);
        // Both overlays start hidden; the loading view is made visible again below only on a first
        // start.
        loadingView.setVisibility(View.GONE);
        readyDownloadView = contentView.findViewById(ViewIds.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);
        
        // Registers this fragment with the adapter, so the adapter can reach
        // setReadyDownloadVisible and setPatchInfo.
        adapter.setListener((PatchCallback)this);

        // A null state means a first start, so the resource and extra-data requests are sent and
        // the loading view is shown. With a saved state no request is sent here, and the parcelled
        // data, if present, fills the adapter at once.
        if (savedInstanceState == null) {
            GameApi.getInstance().requestFineResource(0, 20);
            GameApi.getInstance().requestExtraData();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            fineData = savedInstanceState.getParcelable("RESOURCE_FINE_DATA");
            if (fineData != null) {
                adapter.setData(fineData.gameapps, fineData.postList, true);
            }
        }
        
        patchView = contentView.findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) contentView.findViewById(ViewIds.iv_patch);
        patchText = (EditText) contentView.findViewById(ViewIds.tv_patch);
        patchConfirmButton = (Button)contentView.findViewById(ViewIds.btn_patch);
        patchCancelButton = (Button)contentView.findViewById(ViewIds.btn_patchcancle);
        
        // One listener object, built around this fragment, handles clicks on the image and on both
        // buttons.
        patchImage.setOnClickListener(clickListener);
        patchConfirmButton.setOnClickListener(clickListener);
        patchCancelButton.setOnClickListener(clickListener);
        
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves fineData even when it is null, under the same key that onCreateView reads back.
        outState.putParcelable("RESOURCE_FINE_DATA", fineData);
    }

    @Override
    public final void setReadyDownloadVisible(boolean isVisible) {
        // The view is only null before onCreateView has run, and the call then does nothing. True
        // shows the bar, and false removes it from layout with GONE.
        if (readyDownloadView != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            readyDownloadView.setVisibility(visibility);
        }
    }

    @Override
    public final void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show) {
        // Hiding clears patchInfo and patchUrl and ignores the other arguments. Showing stores
        // info and url and starts loading imgUrl into the patch image.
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
