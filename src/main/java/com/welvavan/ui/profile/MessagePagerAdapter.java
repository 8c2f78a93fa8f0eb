/*
 * Hands the pager one page that is always the same SysMsgLayout built by the activity:
 * instantiateItem adds that layout to the container and returns it as the page key, and
 * destroyItem removes it again, so the layout and its loaded messages outlive the page.
 */
package com.welvavan.ui.profile;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The one page of the message history: the system messages layout.
 */
final class MessagePagerAdapter extends PagerAdapter {
    final MessageHistoryActivity activity;
    final SysMsgLayout sysMsgLayout;

    MessagePagerAdapter(MessageHistoryActivity activity, SysMsgLayout sysMsgLayout) {
        this.activity = activity;
        this.sysMsgLayout = sysMsgLayout;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "系统消息";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(sysMsgLayout);
        return sysMsgLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
