/*
 * Click listener that opens the ring center screen from the activity hosting the ring fragment,
 * with no extra arguments passed.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class RingOptionOneClickListener implements View.OnClickListener
{
    final ResourceRingFragment fragment;

    RingOptionOneClickListener(ResourceRingFragment fragment) 
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppNavigator.openRingCenter(fragment.getActivity());
    }

}
