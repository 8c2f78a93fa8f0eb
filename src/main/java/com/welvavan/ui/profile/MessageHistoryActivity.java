package com.welvavan.ui.profile;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.data.message.MsgCounts;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

/**
 * The message history: the system messages page, loaded on open, which clears the unread counts.
 * Its tab shows the unread count of the "msgCounts" extra until the page has loaded.
 */
public class MessageHistoryActivity extends HTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.include_viewpager);
        setHeaderTitle("消息");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.homeTabs);
        ViewPager pager = (ViewPager) findViewById(ViewIds.vpListView);
        final SysMsgLayout sysMsgLayout = new SysMsgLayout(this, tabStrip, "系统消息", true);
        sysMsgLayout.setPageIndex(0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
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
        });
        tabStrip.setViewPager(pager);

        MsgCounts unread = (MsgCounts) getIntent().getSerializableExtra("msgCounts");
        if (unread != null && unread.getAll() > 0) {
            tabStrip.updateTab(0, "系统消息(" + unread.getAll() + ")");
        }
    }
}
