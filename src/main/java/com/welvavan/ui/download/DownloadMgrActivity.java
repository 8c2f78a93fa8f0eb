/*
 * Hosts the download manager: a three-page pager for games, movies and rings under a styled tab
 * strip, opening on the page given by the "currentIdx" extra. onCreate registers a
 * DownloadStateHandler under DbEventKey before asking the game info database for download records,
 * and onDestroy removes that same handler. The handler writes this activity's package-visible task
 * lists and tab strip directly, and replaces the first two tab titles with counted ones.
 */
package com.welvavan.ui.download;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.R;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DownloadMgrActivity extends HTBaseActivity
{
    /**
     * Kept for DownloadStateHandler, which uses it as its logging context.
     */
    Activity activity;
    /**
     * DownloadStateHandler clears and refills the game and movie lists on each finished query, and
     * it replaces allTasks with a new list.
     */
    List<ResTaskInfo> gameTasks = new ArrayList<>();
    List<ResTaskInfo> movieTasks = new ArrayList<>();
    List<ResTaskInfo> allTasks = new ArrayList<>();
    /**
     * DownloadStateHandler rewrites the titles at positions 0 and 1 of this strip with task
     * counts.
     */
    PagerSlidingTabStrip tabStrip;

    private int currentIndex = 0;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        setHeaderTitle("下载管理器");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        // Without the extra the games page (0) opens, and the adapter only has positions 0 to 2.
        this.currentIndex = getIntent().getIntExtra("currentIdx", 0);

        activity = this;

        // The handler is added before the query so that the reply with the download records can
        // reach it.
        EventNotifyCenter.add(DbEventKey.class, downloadCallback);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);

        viewPager = (ViewPager) findViewById(R.id.vpListView);
        // With three pages, a limit of 3 keeps all of them attached instead of rebuilding them
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        PagerSelectedAdapter adapter = new PagerSelectedAdapter(getSupportFragmentManager()){

            @Override
            public int getCount()
            {
                return 3;
            }

            @Override
            public PagerFragment getItem(int position)
            {
                // Positions outside 0 to 2 would return null, and getCount keeps the pager within
                // that range.
                PagerFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = GameDownloadFragment.newInstance();
                        break;
                    case 1:
                        fragment = MovieDownloadFragment.newInstance();
                        break;
                    case 2:
                        fragment = RingDownloadFragment.newInstance();
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                CharSequence title;
                switch (position)
                {
                    case 0:
                        title="游戏";
                        break;
                    case 1:
                        title="电影";
                        break;
                    case 2:
                        title="铃声";
                        break;
                    default:
                        title = super.getPageTitle(position);
                        break;
                }
                return title;
            }


        };

        viewPager.setAdapter(adapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.downTabs);
        tabStrip.setTextColorResource(R.color.text_color);
        tabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        tabStrip.setShouldExpand(true);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.white));
        tabStrip.setAllCaps(true);

        // Bound after setAdapter, so the strip is attached to a pager that already has its three
        // pages.
        tabStrip.setViewPager(viewPager);
        // The start page is selected after binding so that the tab strip follows that selection.
        viewPager.setCurrentItem(currentIndex);
    }


    /**
     * Created with the instance, before onCreate runs, so it already exists when it is registered.
     */
    private CallbackHandler downloadCallback = new DownloadStateHandler(this);


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Removes the handler added in onCreate so that events stop reaching this destroyed
        // activity.
        EventNotifyCenter.remove(downloadCallback);
    }
}
