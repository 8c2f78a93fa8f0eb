/*
 * Fragment that lists the topic entries of one special zone in a pull-to-refresh list, with a
 * header that shows the zone topic's name and description. A game list event callback is
 * registered in onCreate and removed in onDestroy, so responses arrive only while the fragment
 * lives. On first creation it asks for 40 entries from offset 0 by special id. After recreation it
 * either repeats that request or rebuilds the adapter, the header and the activity title from the
 * saved topic data. The refresh and load-more listeners get the fragment itself to work on its
 * list, adapter and data.
 */
package com.welvavan.ui.area.spec;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecialZoneTopicInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

public class SpecialZoneOneFragment extends BaseFragment {
    SpecialZoneOneAdapter adapter;
    private CallbackHandler callback = new SpecialZoneOneRecvHandler(this);
    SpecialZoneTopicInfo data;
    private ViewGroup container;
    PullToRefreshListView list;
    ListScrollListener scrollListener;
    int specialId;
    TextView titleView;

    TextView descView;

    /**
     * Title and description are stored with the id, but only SPECIAL_ID is read back in this
     * class.
     */
    public static SpecialZoneOneFragment newInstance(int id, String title, String desc) {
        SpecialZoneOneFragment f = new SpecialZoneOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SPECIAL_ID", id);
        bundle.putString("SPECIAL_TITLE", title);
        bundle.putString("SPECIAL_DESC", desc);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, this.callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(this.callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        this.list = (PullToRefreshListView) contentView.findViewById(R.id.listview);
        // A transparent selector removes the pressed-row highlight.
        this.list.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        View headerView = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        this.titleView = (TextView) headerView.findViewById(R.id.title);
        this.descView = (TextView) headerView.findViewById(R.id.desc);
        this.container = (ViewGroup) contentView.findViewById(R.id.container);
        // The header goes on the inner ListView before the adapter is set, an order that older
        // Android versions require.
        this.list.getRefreshableView().addHeaderView(headerView);
        this.adapter = new SpecialZoneOneAdapter(getActivity());
        this.list.setAdapter(this.adapter);
        if (savedInstanceState == null) {
            this.specialId = getArguments().getInt("SPECIAL_ID");
            ZoneDataManager.getInstance().requestSpecialZoneOne(this.specialId, 0, 40);
        } else {
            // The id and the data are read back from the keys written in onSaveInstanceState, not
            // from the arguments.
            this.specialId = savedInstanceState.getInt("SPECIAL_ID");
            this.data = (SpecialZoneTopicInfo) savedInstanceState.getParcelable("SPECIAL_DATA");
            // Null data means the state was saved before any response arrived, so the same first
            // request is sent again.
            if (this.data == null) {
                ZoneDataManager.getInstance().requestSpecialZoneOne(this.specialId, 0, 40);
            } else {
                this.adapter.setItems(this.data.topiclist, true);
                this.titleView.setText(this.data.topic.name);
                this.descView.setText(this.data.topic.desc);
                setHeaderTitle(this.data.topic.name);
            }
        }
        this.list.setOnRefreshListener(new SpecialZoneOneRefreshListener(this));
        this.scrollListener = new ListScrollListener(this.list.getRefreshableView());
        this.scrollListener.setLoadMoreCallback(new SpecialZoneOneLoadMoreCallback(this));
        this.list.setOnScrollListener(this.scrollListener);
        return contentView;
    }

    /**
     * Sets the title in the hosting activity's title bar, so it works only while the fragment is
     * attached.
     */
    final void setHeaderTitle(String title) {
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Data may still be null, and that is the case that makes onCreateView request again.
        outState.putParcelable("SPECIAL_DATA", this.data);
        outState.putInt("SPECIAL_ID", this.specialId);
    }
}
