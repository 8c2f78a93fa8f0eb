package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.profile.ProfileInfo;

/**
 * The camera icon of the user's own header opens the photo upload.
 */
final class CameraClickListener implements View.OnClickListener
{
    final ProfileHeaderxAnimationLayout layout;
    final ProfileInfo profile;

    CameraClickListener(ProfileHeaderxAnimationLayout layout, ProfileInfo profile)
    {
        this.layout = layout;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.openUploadPhoto(layout.getContext(), profile, false);
    }
}
