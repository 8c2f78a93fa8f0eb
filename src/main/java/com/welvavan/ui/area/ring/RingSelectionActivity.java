/*
 * Hosts three ring pages in a ViewPager under a sliding tab strip, titled by the "ringType" extra
 * from the starting intent. onCreate reads that extra, stores it in StoragePathManager under
 * "ringType", puts it in the title bar, and gives the pager an adapter that creates
 * RingSettingRcmFragment, RingDownFragment and RingLocalFragment at positions 0, 1 and 2. A
 * RingSelectionDownloadHandler is registered for ControllerBase events in onCreate and removed in
 * onDestroy, which also stops the AudioPlayer singleton.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.audio.AudioPlayer;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

public class RingSelectionActivity extends BaseActivity {
    private CallbackHandler eventHandler = new RingSelectionDownloadHandler(this);
    private ViewPager pager;
    /**
     * Assigned this activity in onCreate and not changed afterwards in this class.
     */
    Activity hostActivity;
    private PagerSlidingTabStrip tabStrip;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_center);

        EventNotifyCenter.add(ControllerBase.class, eventHandler);
        hostActivity = this;

        String ringType = getIntent().getStringExtra("ringType");
        // Stored before the pager below creates any page. A missing extra gives null, which is
        // stored and also set as the title text.
        StoragePathManager.getInstance().put("ringType", ringType);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setCustomLayout(R.layout.layout_title_game_spec);

        TextView title = (TextView) titleBar.findViewById(R.id.header_title);
        title.setText(ringType);

        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new RingSelectionCloseListener(this));

        pager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps one page on each side of the current page alive; with three pages, selecting the
        // middle one keeps all three.
        pager.setOffscreenPageLimit(1);

        pager.setAdapter(new PagerSelectedAdapter(getSupportFragmentManager()) {
            @Override
            public PagerFragment getItem(int pos) {
                // The pager asks only for positions 0 to getCount() - 1, here 0 to 2, so the
                // return of null after the switch is not reached in normal paging.
                switch (pos) {
                    case 0:
                        return RingSettingRcmFragment.newInstance();
                    case 1:
                        return RingDownFragment.newInstance();
                    case 2:
                        return RingLocalFragment.newInstance();
                }
                return null;
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem and getPageTitle; raising it without adding a
                // case makes getItem return null for the new position.
                return 3;
            }


            @Override
            public CharSequence getPageTitle(int position) {
                // Labels for the three tabs in page order; any other position falls back to the
                // superclass title.
                switch (position) {
                    case 0:
                        return "推荐";
                    case 1:
                        return "铃声库";
                    case 2:
                        return "本地";
                }
                return super.getPageTitle(position);
            }
        });

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tab);
        tabStrip.setTextColorResource(R.color.text_color);
        tabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(getResources().getColor(R.color.white));
        tabStrip.setAllCaps(true);
        // Called after the pager has its adapter, since the tabs are built from that adapter's
        // count and page titles.
        tabStrip.setViewPager(pager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(eventHandler);
        // Stops the shared AudioPlayer singleton as this screen is destroyed, after its handler
        // has been removed.
        AudioPlayer.getInstance().stop();
    }
}
