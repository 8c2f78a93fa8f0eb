package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.profile.ProfileInfo;

/**
 * The wallpaper area opens the profile's photos; isSelfProfile (set for another user's profile)
 * opens them for viewing only.
 */
final class WallpaperClickListener implements View.OnClickListener
{
    final ProfileHeaderxAnimationLayout layout;
    final ProfileInfo profile;

    WallpaperClickListener(ProfileHeaderxAnimationLayout layout, ProfileInfo profile)
    {
        this.layout = layout;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.openUploadPhoto(layout.getContext(), profile, layout.isSelfProfile);
    }
}
