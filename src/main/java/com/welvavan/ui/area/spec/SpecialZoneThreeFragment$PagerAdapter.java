package com.welvavan.ui.area.spec;

import android.support.v4.app.FragmentManager;

import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.module.area.spec.SpecialZoneTopicInfo;

/**
 * One page and one tab per entry in topiclist, matched by index.
 */
class SpecialZoneThreeFragment$PagerAdapter extends PagerSelectedAdapter {
    final SpecialZoneThreeFragment fragment;
    private SpecialZoneTopicInfo data;

    public SpecialZoneThreeFragment$PagerAdapter(SpecialZoneThreeFragment threeFragment, FragmentManager fragmentManager,
            SpecialZoneTopicInfo data) {
        super(fragmentManager);
        this.fragment = threeFragment;
        this.data = data;
    }

    @Override
    public PagerFragment getItem(int position) {
        // Each page is built from the topic at the same index as its tab title. The page also
        // receives the parent's special id.
        return SpecialZoneThreeItemFragment.newInstance(this.fragment.specialId, this.data.topiclist.get(position));
    }

    @Override
    public int getCount() {
        // Reports 0 pages while data is null. With 3 topics, valid positions run from 0 to 2.
        return this.data == null ? 0 : this.data.topiclist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.data.topiclist.get(position).name;
    }
}
