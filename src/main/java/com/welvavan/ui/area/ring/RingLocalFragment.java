/*
 * Lists the audio entries held in AudioLocalCache in a ListView backed by a RingListAdapter2. The
 * adapter is built and filled in onCreate, before any view exists, so onCreateView only attaches
 * it, and the same adapter is reattached whenever the view is recreated. A RingLocalHandler is
 * registered for GameListEvent in onCreate and removed in onDestroy, so it stays subscribed for
 * the whole fragment life, including while the view is gone.
 */
package com.welvavan.ui.area.ring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welvavan.R;
import com.welvavan.audio.AudioLocalCache;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;

public class RingLocalFragment extends PagerFragment {
    RingListAdapter2 adapter;
    RelativeLayout loadingLayout;

    private ListView listView;
    private CallbackHandler eventHandler = new RingLocalHandler(this);


    public static RingLocalFragment newInstance() {
        RingLocalFragment fragment = new RingLocalFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, eventHandler);
        adapter = new RingListAdapter2(getActivity());
        // Fills the adapter from the cache as it stands at creation; onCreateView reads the cache
        // again only to decide whether to show the loading layout.
        adapter.setData(AudioLocalCache.getAudioList(), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.include_ring_local_list, container, false);

        listView = (ListView) mainView.findViewById(R.id.listview_ring_down);
        loadingLayout = (RelativeLayout) mainView.findViewById(R.id.rly_loading);
        // An empty cache at view creation shows the loading layout; when the cache has entries the
        // layout keeps the visibility given in the layout file.
        if(CollectionUtils.isEmpty(AudioLocalCache.getAudioList())) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        listView.setAdapter(adapter);
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate; without it the event center would keep a reference to
        // this handler and fragment after destruction.
        EventNotifyCenter.remove(eventHandler);
    }
}
