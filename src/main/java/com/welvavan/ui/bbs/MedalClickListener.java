/*
 * Shows the honor string as a toast, using the layout's context field for the toast and its
 * resources for the text.
 */
package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.resources.ResourceIds2;

/**
 * A tap on a medal names what the medals are.
 */
final class MedalClickListener implements View.OnClickListener
{
    final ProfileHeaderxAnimationLayout layout;

    MedalClickListener(ProfileHeaderxAnimationLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.showToast(layout.context, layout.getResources().getString(ResourceIds2.honor));
    }
}
