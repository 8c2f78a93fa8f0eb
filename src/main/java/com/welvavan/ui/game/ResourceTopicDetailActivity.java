/*
 * The topic id comes from the intent on first start and from the saved state after that, and
 * onSaveInstanceState writes it back under the same key. onCreate adds three CallbackHandlers and
 * builds the list with a GameTopicDetailTitle header and a FineResourceAdapter tagged with the
 * topic id. It then shows the loading view and asks for the first 20 entries, and onDestroy
 * removes the handlers. Because the adapter is given this screen as its listener, setPatchInfo
 * keeps the captcha's PatchInfo and url in patchId and patchName while the panel is shown.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.topic.ResourceTopicInfo;
import com.welvavan.module.topic.ResourceTopicManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

/**
 * One topic: its banner and description above the list of its resources, which download in
 * place. The topic comes as "topic_id" and "topic_title".
 */
public class ResourceTopicDetailActivity extends BaseActivity implements PatchCallback {
    /**
     * This is 0 when the intent carries no "topic_id"; the request in onCreate then goes out with
     * 0.
     */
    long topicId;
    /**
     * This field is not set anywhere in this class.
     */
    ResourceTopicInfo topicInfo;

    PullToRefreshListView refreshView;
    View loadingView;
    GameTopicDetailTitle header;
    FineResourceAdapter adapter;
    private View readyDownloadView;

    View patchLayout;
    private NetImageView patchImage;
    EditText patchEditText;
    PatchInfo patchId;
    String patchName;

    private CallbackHandler messageHandler = new ResourceTopicDetailMessageHandler(this);
    private CallbackHandler downloadHandler = new ResourceTopicDetailDownloadHandler(this);
    private CallbackHandler taskHandler = new ResourceTopicDetailTaskHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_resource_topic_detail);
        // savedInstanceState is non-null only when the screen is recreated, and then the saved id
        // is used instead of the intent's.
        if (savedInstanceState == null) {
            topicId = getIntent().getLongExtra("topic_id", 0);
        } else {
            topicId = savedInstanceState.getLong("topic_id");
        }

        EventNotifyCenter.add(GameListEvent.class, messageHandler);
        EventNotifyCenter.add(DbRecordEvent.class, downloadHandler);
        EventNotifyCenter.add(ControllerBase.class, taskHandler);

        TitleBar titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setLeftLayout(LayoutIds.layout_title_game_spec);
        ((TextView) titleBar.findViewById(ViewIds.header_title)).setText(getIntent().getStringExtra("topic_title"));
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new ResourceTopicDetailBackClickListener(this));

        refreshView = (PullToRefreshListView) findViewById(ViewIds.game_listview);
        header = new GameTopicDetailTitle(this);
        // The header is added before setAdapter, which ListView requires on older Android
        // releases.
        refreshView.getRefreshableView().addHeaderView(header);
        // The tag embeds the id; for example, topic id 42 gives "topic_42".
        adapter = new FineResourceAdapter(this, "topic_" + topicId);
        adapter.setListener(this);
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new ResourceTopicDetailRefreshListener(this));
        refreshView.setOnItemClickListener(new ResourceTopicDetailItemClickListener(this));

        loadingView = findViewById(ViewIds.tv_load);
        // The loading view is shown at creation and is not hidden anywhere in this class.
        loadingView.setVisibility(View.VISIBLE);
        readyDownloadView = findViewById(ViewIds.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);

        View.OnClickListener patchClickListener = new ResourceTopicDetailPatchClickListener(this);
        patchLayout = findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) findViewById(ViewIds.iv_patch);
        patchEditText = (EditText) findViewById(ViewIds.tv_patch);
        patchImage.setOnClickListener(patchClickListener);
        ((Button) findViewById(ViewIds.btn_patch)).setOnClickListener(patchClickListener);
        ((Button) findViewById(ViewIds.btn_patchcancle)).setOnClickListener(patchClickListener);

        // The first page (offset 0, 20 entries) is requested only after every handler is
        // registered and the views exist.
        ResourceTopicManager.getInstance().requestTopicDetail(topicId, 0, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are bound again on each resume, which picks up download changes made while the
        // screen was hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This uses the same key that onCreate reads on recreation.
        outState.putLong("topic_id", topicId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each handler added in onCreate is removed here.
        EventNotifyCenter.remove(messageHandler);
        EventNotifyCenter.remove(downloadHandler);
        EventNotifyCenter.remove(taskHandler);
    }

    @Override
    public final void setReadyDownloadVisible(boolean isVisible) {
        readyDownloadView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setPatchInfo(PatchInfo info, String imgUrl, String url, boolean show) {
        // Hiding clears the stored PatchInfo and url along with the panel.
        if (!show) {
            patchId = null;
            patchName = null;
            patchLayout.setVisibility(View.GONE);
        } else {
            patchId = info;
            patchName = url;
            patchLayout.setVisibility(View.VISIBLE);
            // The image starts loading after the panel is shown, so the panel can appear before
            // its picture does.
            patchImage.loadImage(imgUrl);
        }
    }
}
