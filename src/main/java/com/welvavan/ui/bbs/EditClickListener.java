package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.profile.ProfileInfo;

/**
 * The edit icon of the user's own header opens the profile editor.
 */
final class EditClickListener implements View.OnClickListener
{
    final ProfileHeaderxAnimationLayout layout;
    final ProfileInfo profile;

    EditClickListener(ProfileHeaderxAnimationLayout layout, ProfileInfo profile)
    {
        this.layout = layout;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.openProfileEdit(layout.getContext(), profile);
    }
}
