/*
 * Fragment that shows one special zone topic as tabs, one pager page per entry in the topic list,
 * with the topic name and description above them. It registers a game list callback for its
 * lifetime and requests the topic by special id when nothing is restored. On restore it rebuilds
 * the pager adapter, binds the tab strip, and fills the header and the activity title. The nested
 * adapter builds each page from the fragment's special id and the entry at that position, and it
 * titles the tabs with the entry names.
 */
package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.framework.base.widget.pager.SelectedViewPager;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecialZoneTopicInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

public class SpecialZoneThreeFragment extends BaseFragment {
    private CallbackHandler callback = new SpecialZoneThreeRecvHandler(this);
    SpecialZoneTopicInfo data;
    PagerAdapter pagerAdapter;
    int specialId;
    PagerSlidingTabStrip tabStrip;
    TextView titleView;

    TextView descView;

    SelectedViewPager viewPager;

    public static SpecialZoneThreeFragment newInstance(int id, String title, String desc) {
        SpecialZoneThreeFragment f = new SpecialZoneThreeFragment();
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
        View contentView = inflater.inflate(R.layout.fragment_special_zone_3, container, false);
        this.titleView = (TextView) contentView.findViewById(R.id.title);
        this.descView = (TextView) contentView.findViewById(R.id.desc);
        this.tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.sliding_tab);
        this.viewPager = (SelectedViewPager) contentView.findViewById(R.id.view_pager);
        // Tab text is 15dp converted to pixels, with a green indicator and a white underline; tabs
        // stretch to fill the width and titles are upper-cased.
        this.tabStrip.setTextColorResource(R.color.text_color);
        this.tabStrip.setTextSize(DensityUtils.dipToPx(getActivity(), 15));
        this.tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        this.tabStrip.setShouldExpand(true);
        this.tabStrip.setUnderlineColor(getResources().getColor(R.color.white));
        this.tabStrip.setAllCaps(true);
        // Unlike the list zones, the topic is requested whole, with no offset or count.
        if (savedInstanceState == null) {
            this.specialId = getArguments().getInt("SPECIAL_ID");
            ZoneDataManager.getInstance().requestZoneThreeTopic(this.specialId);
        } else {
            this.specialId = savedInstanceState.getInt("SPECIAL_ID");
            this.data = (SpecialZoneTopicInfo) savedInstanceState.getParcelable("SPECIAL_DATA");
            if (this.data == null) {
                ZoneDataManager.getInstance().requestZoneThreeTopic(this.specialId);
            } else {
                // The child fragment manager is used because the pages live inside this fragment.
                this.pagerAdapter = new PagerAdapter(this, getChildFragmentManager(), this.data);
                this.viewPager.setAdapter(this.pagerAdapter);
                // The tab strip is bound after the adapter is set, since it reads the page titles
                // from the pager's adapter.
                this.tabStrip.setViewPager(this.viewPager);
                this.titleView.setText(this.data.topic.name);
                this.descView.setText(this.data.topic.desc);
                setHeaderTitle(this.data.topic.name);
            }
        }
        return contentView;
    }

    /**
     * Writes the title into the activity's title bar, which needs the fragment attached to an
     * activity whose layout contains header_title.
     */
    final void setHeaderTitle(String title) {
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SPECIAL_ID", this.specialId);
        // A null data entry makes onCreateView request the topic again after recreation.
        outState.putParcelable("SPECIAL_DATA", this.data);
    }

    /**
     * Holds the outer fragment so each page reads its current specialId when it is built.
     */
    static class PagerAdapter extends PagerSelectedAdapter {
        final SpecialZoneThreeFragment fragment;
        private SpecialZoneTopicInfo data;

        public PagerAdapter(SpecialZoneThreeFragment threeFragment, FragmentManager fragmentManager,
                SpecialZoneTopicInfo data) {
            super(fragmentManager);
            this.fragment = threeFragment;
            this.data = data;
        }

        @Override
        public PagerFragment getItem(int position) {
            // Position stays within topiclist because getCount limits the pager to the list's
            // size.
            return SpecialZoneThreeItemFragment.newInstance(this.fragment.specialId, this.data.topiclist.get(position));
        }

        @Override
        public int getCount() {
            // A null topic gives zero pages, so the pager never asks for an item or a title.
            return this.data == null ? 0 : this.data.topiclist.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from entry names, matching the page built at the same position.
            return this.data.topiclist.get(position).name;
        }
    }
}
