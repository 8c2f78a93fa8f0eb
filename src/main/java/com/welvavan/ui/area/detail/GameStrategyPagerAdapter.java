/*
 * Provides the strategy area's four pages and their tab titles, building each fragment from the
 * host activity's AreaInfo.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;

/**
 * The strategy area's tabs: recommend, topics, categories and tools of the activity's area.
 */
final class GameStrategyPagerAdapter extends PagerSelectedAdapter {
    final GameStrategyActivity activity;

    GameStrategyPagerAdapter(GameStrategyActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public PagerFragment getItem(int position) {
        // Positions 0, 1 and 2 map to recommend, topics and categories. Any other position falls
        // to tools.
        switch (position) {
            case 0:
                return RecommandFragment.newInstance(activity.areaInfo);
            case 1:
                return SpecFragment.newInstance(activity.areaInfo);
            case 2:
                return CategoryFragment.newInstance(activity.areaInfo);
            default:
                return ToolsFragment.newInstance(activity.areaInfo);
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of titles in getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 3, in the same order as getItem.
        return new String[] { "推荐", "专题", "分类", "工具" }[position];
    }
}
