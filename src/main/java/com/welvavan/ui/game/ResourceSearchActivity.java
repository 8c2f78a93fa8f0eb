/*
 * The screen wires up a search box, a pull-to-refresh result list backed by FineResourceAdapter,
 * and a captcha panel. Replies are handled by helper classes that read and write its
 * package-private fields. Three CallbackHandlers are added to EventNotifyCenter and two receivers
 * to ReceiverRegistry in onCreate, and each is removed in onDestroy. keyword, isSearching and
 * recommendData hold the current search, and wapUrls drives the suggestion view. patchTarget and
 * patchTag hold the captcha awaiting an answer; setPatchInfo sets and clears them, and the adapter
 * can call it because this screen is its listener.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches the resources by keyword: the results page by 20 and download in place. A search
 * starts from the search button once the box has text; an empty box clears the results.
 */
public class ResourceSearchActivity extends BaseActivity implements PatchCallback, View.OnClickListener {
    /**
     * This holds the last submitted search text and stays empty until the first search.
     */
    String keyword = "";
    /**
     * search sets this to true as each request goes out.
     */
    boolean isSearching = false;
    /**
     * This is set to null at each new search, before the first page is asked for.
     */
    ResourceRecommendData recommendData;
    /**
     * While this list is empty, updateWapView keeps the suggestion view hidden.
     */
    List<String> wapUrls = new ArrayList<String>();

    PullToRefreshListView pullListView;
    /**
     * This is the inner list's scroll listener; load-more paging runs from it through
     * SearchLoadMoreCallback.
     */
    ListScrollListener loadingView;
    FineResourceAdapter adapter;
    View emptyView;
    private View readyDownloadView;

    private EditText searchEdit;
    ImageView searchButton;
    TextView searchLabel;
    ImageView clearButton;

    View patchView;
    private NetImageView patchImage;
    EditText patchText;
    /**
     * The captcha's PatchInfo and the url it came with. Both are null whenever setPatchInfo has
     * hidden the panel.
     */
    PatchInfo patchTarget;
    String patchTag;

    /**
     * The handlers and receivers are made as field initialisers, so the same instances added in
     * onCreate can be removed in onDestroy.
     */
    private CallbackHandler resultHandler = new SearchResultHandler(this);
    private CallbackHandler downloadHandler = new ResourceSearchDownloadHandler(this);
    private CallbackHandler taskHandler = new ResourceSearchTaskHandler(this);
    private BroadcastReceiver resultReceiver = new ResourceSearchResultReceiver(this);
    private BroadcastReceiver taskReceiver = new ResourceSearchTaskReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_resource_search);

        EventNotifyCenter.add(GameListEvent.class, resultHandler);
        EventNotifyCenter.add(DbRecordEvent.class, downloadHandler);
        EventNotifyCenter.add(ControllerBase.class, taskHandler);
        ReceiverRegistry.registerTaskResultReceiver(resultReceiver);
        ReceiverRegistry.registerTaskReceiver(taskReceiver);

        findViewById(ViewIds.search_back).setOnClickListener(this);
        searchEdit = (EditText) findViewById(ViewIds.edtSearch);
        searchButton = (ImageView) findViewById(ViewIds.imgSearch);
        searchLabel = (TextView) findViewById(ViewIds.search_btn);
        clearButton = (ImageView) findViewById(ViewIds.imgClear);
        searchButton.setOnClickListener(this);
        searchLabel.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // The search icon starts out unclickable while the box is empty; SearchTextWatcher is the
        // only code attached to the box's text.
        searchButton.setClickable(false);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        pullListView = (PullToRefreshListView) findViewById(ViewIds.game_listview);
        adapter = new FineResourceAdapter(this, "search_0");
        adapter.setListener(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new SearchRefreshListener(this));
        pullListView.setOnItemClickListener(new SearchItemClickListener(this));
        // The scroll listener wraps the inner ListView but is installed on the pull-to-refresh
        // wrapper, which forwards scroll events to it.
        loadingView = new ListScrollListener(pullListView.getRefreshableView());
        loadingView.setLoadMoreCallback(new SearchLoadMoreCallback(this));
        pullListView.setOnScrollListener(loadingView);

        emptyView = findViewById(ViewIds.tv_tip);
        emptyView.setVisibility(View.GONE);
        readyDownloadView = findViewById(ViewIds.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);

        // One listener instance is shared by the captcha image and both captcha buttons.
        View.OnClickListener patchClickListener = new SearchPatchClickListener(this);
        patchView = findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) findViewById(ViewIds.iv_patch);
        patchText = (EditText) findViewById(ViewIds.tv_patch);
        patchImage.setOnClickListener(patchClickListener);
        ((Button) findViewById(ViewIds.btn_patch)).setOnClickListener(patchClickListener);
        ((Button) findViewById(ViewIds.btn_patchcancle)).setOnClickListener(patchClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are bound again on each resume, which picks up any change made while the screen
        // was hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Each add and register done in onCreate has its matching remove here.
        super.onDestroy();
        EventNotifyCenter.remove(resultHandler);
        EventNotifyCenter.remove(downloadHandler);
        EventNotifyCenter.remove(taskHandler);
        ReceiverRegistry.unregisterReceiver(resultReceiver);
        ReceiverRegistry.unregisterReceiver(taskReceiver);
    }

    @Override
    public void onClick(View v) {
        // The back button, clear button, search icon and search label all lead here; any id other
        // than back or clear starts a search.
        int id = v.getId();
        if (id == ViewIds.search_back) {
            finish();
        } else if (id == ViewIds.imgClear) {
            // cleared in place, so the watcher sees the box empty and resets the results
            searchEdit.getEditableText().clear();
        } else {
            // The text is trimmed, so a box holding only spaces starts no search.
            search(searchEdit.getText().toString().trim());
        }
    }

    /**
     * Asks for the first page of the keyword; a reply for another keyword is dropped.
     */
    private void search(String text) {
        // Empty text returns at once, leaving keyword, isSearching and recommendData as they were.
        if (text.length() == 0) {
            return;
        }
        // keyword is set before the request goes out, so a reply can be matched against it.
        keyword = text;
        isSearching = true;
        recommendData = null;
        try {
            // This asks for the first page: offset 0, 20 rows.
            GameApi.getInstance().searchResource(keyword, 0, 20);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only logged, and isSearching stays true with recommendData
            // null.
            Logger.error(this, "search resource error1 = " + e + ", key = " + keyword);
        }
    }

    /**
     * The suggestion view shows while there are wap urls to offer.
     */
    final void updateWapView() {
        emptyView.setVisibility(wapUrls.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setReadyDownloadVisible(boolean isVisible) {
        readyDownloadView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show) {
        // Hiding clears both patch fields, so a later submit has no captcha to refer to.
        if (!show) {
            patchTarget = null;
            patchTag = null;
            patchView.setVisibility(View.GONE);
        } else {
            patchTarget = info;
            patchTag = url;
            patchView.setVisibility(View.VISIBLE);
            // The image starts loading after the panel is shown, so the panel can appear before
            // its picture does.
            patchImage.loadImage(imgUrl);
        }
    }
}
