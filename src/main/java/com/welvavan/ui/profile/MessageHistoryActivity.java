package com.welvavan.ui.profile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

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
        pager.setAdapter(new MessagePagerAdapter(this, sysMsgLayout));
        tabStrip.setViewPager(pager);

        MsgCounts unread = (MsgCounts) getIntent().getSerializableExtra("msgCounts");
        if (unread != null && unread.getAll() > 0) {
            tabStrip.updateTab(0, "系统消息(" + unread.getAll() + ")");
        }
    }
}
