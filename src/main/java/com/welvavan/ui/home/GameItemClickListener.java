/*
 * Turns a click on a strategy-area row into opening that area's strategy page, passing the area's
 * id and name together with false.
 */
package com.welvavan.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.AreaInfo;

/**
 * 点击攻略专区：打开该专区
 */
final class GameItemClickListener implements AdapterView.OnItemClickListener
{
    final GameFragment fragment;
    
    GameItemClickListener(GameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // getItemAtPosition skips the list's header rows.
        Object item = parent.getItemAtPosition(position);
        // Header rows give something other than an AreaInfo, or null, so such clicks are ignored.
        if (item instanceof AreaInfo)
        {
            AreaInfo area = (AreaInfo) item;
            AppNavigator.openGameStrategy(fragment.getActivity(), area.id, area.areaName, false);
        }
    }
}
