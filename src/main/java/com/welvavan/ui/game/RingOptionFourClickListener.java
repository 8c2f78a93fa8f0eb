/*
 * Click listener that opens the ring selection screen from the ring fragment's activity, passing
 * the fixed category label used for alarm rings.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class RingOptionFourClickListener implements View.OnClickListener
{
    final ResourceRingFragment fragment;

    RingOptionFourClickListener(ResourceRingFragment fragment) 
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppNavigator.openRingSelection(fragment.getActivity(), "闹钟铃声");
    }

}
