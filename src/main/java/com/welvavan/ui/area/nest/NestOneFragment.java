/*
 * Shows the grid-style nest page: a pull-to-refresh list whose header holds the topic name and
 * description, with NestGridAdapter rows below. Data arrives asynchronously. The fragment asks
 * NestRequestManager for pages of 40, and NestOneCallback, registered from onCreate to onDestroy,
 * stores each result in nestData and rebinds the views. Pull-to-refresh asks again from start 0,
 * and scrolling asks for the next page from nestData.start; these helpers reach the
 * package-visible fields directly. nestData, the id and the URI are saved with the instance state,
 * so a recreated fragment can rebind without a request.
 */
package com.welvavan.ui.area.nest;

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
import com.welvavan.module.area.nest.NestData;
import com.welvavan.module.area.nest.NestRequestManager;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

public class NestOneFragment extends BaseFragment {

    PullToRefreshListView listView;
    TextView titleView;
    TextView descView;
    NestGridAdapter adapter;
    ListScrollListener scrollListener;
    /**
     * The latest loaded data; null until the first successful result or a restore. The load-more
     * listener checks it before paging.
     */
    NestData nestData;
    private ViewGroup container;
    int openId;
    String openUri;

    /**
     * A single handler instance, so the same object that is added in onCreate can be removed in
     * onDestroy.
     */
    private CallbackHandler callback = new NestOneCallback(this);

    public static NestOneFragment newInstance(int openId, String title, String desc, String uri) {
        NestOneFragment fragment = new NestOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NestActivity.EXTRA_TITLE, title);
        bundle.putString(NestActivity.EXTRA_DESC, desc);
        bundle.putInt(NestActivity.EXTRA_OPEN_ID, openId);
        // The URI goes under its own "OPEN_URI" key rather than an NestActivity constant.
        bundle.putString("OPEN_URI", uri);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is tied to onCreate and onDestroy, not to the view callbacks, so results
        // can arrive before onCreateView; the callback checks adapter for that case.
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // A transparent selector keeps whole rows from highlighting on touch; taps are handled per
        // cell.
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        this.container = (ViewGroup) view.findViewById(R.id.container);

        final View header = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        titleView = (TextView) header.findViewById(R.id.title);
        descView = (TextView) header.findViewById(R.id.desc);
        // On older ListView versions, addHeaderView must be called before setAdapter, hence this
        // order.
        listView.getRefreshableView().addHeaderView(header);
        adapter = new NestGridAdapter(getActivity());
        listView.setAdapter(adapter);

        // On a fresh start, the id and URI come from the arguments and the first page is requested
        // (start 0, count 40). On recreation, the id comes from saved state and the URI still from
        // the arguments. Saved data is bound directly; if there is none, the first page is
        // requested again.
        if (savedInstanceState == null) {
            openId = getArguments().getInt(NestActivity.EXTRA_OPEN_ID);
            openUri = getArguments().getString("OPEN_URI");
            NestRequestManager.getInstance().requestNestOne(openId, 0, 40, openUri);
        } else {
            openId = savedInstanceState.getInt(NestActivity.EXTRA_OPEN_ID);
            openUri = getArguments().getString("OPEN_URI");
            nestData = savedInstanceState.getParcelable("NEST_DATA");
            if (nestData == null) {
                NestRequestManager.getInstance().requestNestOne(openId, 0, 40, openUri);
            } else {
                adapter.setItems(nestData.articlelist, true);
                titleView.setText(nestData.topic.name);
                descView.setText(nestData.topic.desc);
                setHeaderTitle(nestData.topic.name);
            }
        }

        listView.setOnRefreshListener(new NestOneRefreshListener(this));
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreCallback(new NestOneLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);
        return view;
    }

    /**
     * Sets the title bar text by looking up header_title in the host activity, so it only works
     * while the fragment is attached.
     */
    final void setHeaderTitle(String title) {
        TextView tView = (TextView) getActivity().findViewById(R.id.header_title);
        tView.setText(title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving a null nestData is allowed; on restore it leads to a fresh request.
        outState.putParcelable("NEST_DATA", nestData);
        outState.putInt(NestActivity.EXTRA_OPEN_ID, openId);
        outState.putString("OPEN_URI", openUri);
    }
}
