/*
 * Maps each tab position of ResourceFragment to a new page fragment held by that fragment's child
 * fragment manager. Count and titles come from ResourceFragment.TITLES, so positions 0 to 6 line
 * up with its labels.
 */
package com.welvavan.ui.home;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.ui.game.ResourceCateFragment;
import com.welvavan.ui.game.ResourceEmulatorFragment;
import com.welvavan.ui.game.ResourceGameAppFragment;
import com.welvavan.ui.game.ResourceMovieFragment;
import com.welvavan.ui.game.ResourceRecommendFragment;
import com.welvavan.ui.game.ResourceRingFragment;
import com.welvavan.ui.game.ToolResourceRecommendFragment;

/**
 * The resource tab's pages, one for each of ResourceFragment.TITLES.
 */
final class ResourcePagerAdapter extends PagerSelectedAdapter
{
    final ResourceFragment fragment;

    ResourcePagerAdapter(ResourceFragment fragment)
    {
        super(fragment.getChildFragmentManager());
        this.fragment = fragment;
    }

    @Override
    public PagerFragment getItem(int position)
    {
        switch (position)
        {
            case 1:
                // Positions 1 and 2 use the same page class, and the argument (1 or 0) is what
                // tells the 游戏 page from the 工具 page.
                return ResourceGameAppFragment.newInstance(1);
            case 2:
                return ResourceGameAppFragment.newInstance(0);
            case 3:
                return new ResourceMovieFragment();
            case 4:
                return new ResourceEmulatorFragment();
            case 5:
                return ResourceRingFragment.newInstance();
            case 6:
                return new ResourceCateFragment();
            // Position 0, and any position outside 1 to 6, gives the recommend page. The
            // game-tools package gets the tool recommend page instead.
            default:
                return AppNavigator.isGameToolsPackage() ? new ToolResourceRecommendFragment()
                        : ResourceRecommendFragment.newInstance();
        }
    }
    
    @Override
    public int getCount()
    {
        return ResourceFragment.TITLES.length;
    }
    
    @Override
    public CharSequence getPageTitle(int position)
    {
        return ResourceFragment.TITLES[position];
    }
}
