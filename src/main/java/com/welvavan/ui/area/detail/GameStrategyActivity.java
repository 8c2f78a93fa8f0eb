/*
 * Hosts a game's strategy area: the title bar shows the area's name, and a ViewPager holds its
 * four tabs. The AreaInfo read from the intent stays on the activity, where
 * GameStrategyPagerAdapter reads it to build each tab's fragment. The tab strip is styled and then
 * bound to the pager.
 */
package com.welvavan.ui.area.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.area.AreaInfo;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

/**
 * A game's strategy area, opened with its AreaInfo under "game_spec": recommend, topics,
 * categories and tools tabs.
 */
public class GameStrategyActivity extends BaseActivity {
    AreaInfo areaInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_game_spec_detail);
        // Must be present. Both the title and every tab read it, so a missing extra fails on the
        // next line.
        areaInfo = getIntent().getParcelableExtra("game_spec");

        TitleBar titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
        ((TextView) titleBar.findViewById(ViewIds.header_title)).setText(areaInfo.areaName);
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new StrategyCloseListener(this));

        ViewPager pager = (ViewPager) findViewById(ViewIds.view_pager);
        // Keeps one page on each side of the current one, so neighbouring tabs keep their
        // fragments.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new GameStrategyPagerAdapter(this));

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.sliding_tab);
        tabStrip.setTextColorResource(ColorRes.text_color);
        // Converts 15 dp into pixels for this screen's density.
        tabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
        tabStrip.setIndicatorColor(getResources().getColor(ColorRes.text_color_green));
        tabStrip.setShouldExpand(true);
        tabStrip.setUnderlineColor(getResources().getColor(ColorRes.white));
        tabStrip.setAllCaps(true);
        // Bound last, after the pager has its adapter, so the strip can read the four page titles.
        tabStrip.setViewPager(pager);
    }
}
