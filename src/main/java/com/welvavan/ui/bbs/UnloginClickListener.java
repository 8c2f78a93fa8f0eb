package com.welvavan.ui.bbs;

import android.view.View;

/**
 * The guest panel of a profile header opens the login.
 */
final class UnloginClickListener implements View.OnClickListener
{
    final ProfileHeaderxAnimationLayout layout;

    UnloginClickListener(ProfileHeaderxAnimationLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view)
    {
        layout.openAppPage();
    }
}
