/*
 * Lists the user's exchange records in a pull-to-refresh list that also loads more rows on scroll.
 * A pull-to-refresh request or the first load asks ExchangeRecordManager for offset 0, and a
 * scroll to the end asks from recordData.start. The responses do not come back as return values.
 * They arrive as GameListEvent notifications, which are merged into recordData on the UI thread
 * and then pushed to the adapter. Tapping a row opens that record's detail screen.
 */
package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.data.profile.ExchangeRecord;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.ListScrollHelper;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.exchange.ExchangeRecordData;
import com.welvavan.module.exchange.ExchangeRecordManager;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.profile.ExchangeRecordAdapter;
import com.welvavan.ui.base.HTBaseActivity;

public class ProfileExchangeRecordActivity extends HTBaseActivity implements AdapterView.OnItemClickListener {
    PullToRefreshListView mLv;
    ExchangeRecordAdapter mAdapter;
    ListScrollHelper scrollHelper;

    /**
     * recordData holds every record loaded so far, and its start field is the offset that the next
     * load-more request uses.
     */
    ExchangeRecordData recordData = new ExchangeRecordData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_profile_exchange_record);

        mLv = (PullToRefreshListView) findViewById(ViewIds.list);
        mLv.getRefreshableView().setSelector(DrawableIds.bg_list_selector_exchange);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords();
            }
        });
        mAdapter = new ExchangeRecordAdapter(this);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(this);

        scrollHelper = new ListScrollHelper(mLv.getRefreshableView());
        scrollHelper.setLoadDataCallback(new ListScrollHelper.LoadDataCallback() {
            @Override
            public void onLoadData() {
                // Each load-more request asks for a page of 20 rows, starting at the offset stored
                // in recordData.
                ExchangeRecordManager.getInstance().requestRecords(recordData.start, 20);
            }
        });
        mLv.setOnScrollListener(scrollHelper);

        // These calls hide the unused header controls, show only the back button and set the
        // title.
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        headerBack.setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(ViewIds.sys_header_right_img)).setVisibility(View.GONE);
        setHeaderTitle("\u5151\u6362\u8bb0\u5f55");

        // The subscription is made before the first load, so that load's response event is not
        // missed. onDestroy removes it again.
        EventNotifyCenter.add(GameListEvent.class, eventCallback);

        // A request is sent only when no records are held yet.
        if (recordData == null || recordData.userCashList.size() == 0) {
            loadRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(eventCallback);
    }

    final void loadRecords() {
        setLoading(true);
        // requests the first page; the next page starts after these 20 records
        recordData.start = 20;
        ExchangeRecordManager.getInstance().requestRecords(0, 20);
    }

    private CallbackHandler eventCallback = new CallbackHandler() {
        @Override
        public void onNotifyEvent(String clazzName, String eventName, final Object eventData) {
            // The callback is also reached by notifications from other classes, so only
            // GameListEvent data is handled here.
            if (clazzName.equals(GameListEvent.class.getName())) {
                // update the list on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both spinners are ended here: the activity's loading state and the
                        // list's pull-to-refresh header.
                        setLoading(false);
                        mLv.onRefreshComplete();
                        ExchangeRecordData data = (ExchangeRecordData) eventData;
                        // The response's refresh flag decides which merge runs on the accumulated
                        // data.
                        if (data.isRefresh()) {
                            recordData.mergeRefresh(data);
                        } else {
                            recordData.mergeLoadMore(data);
                        }

                        // The adapter is always given the whole merged list, not just the rows
                        // that just arrived.
                        mAdapter.updateRecords(recordData.userCashList);

                    }
                });
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The item comes from the parent's adapter rather than mAdapter, so positions stay aligned
        // if the list has header views. Those views give a null item, which the check below skips.
        ExchangeRecord product = (ExchangeRecord) parent.getAdapter().getItem(pos);

        if (product != null) {
            AppNavigator.openExchangeDetail(this, product);
        }
    }
}
