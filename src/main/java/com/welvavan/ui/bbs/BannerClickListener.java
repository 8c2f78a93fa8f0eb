/*
 * On each tap, builds the url array from the profile's photos and starts PictureViewerActivity
 * with that array and the tapped position.
 */
package com.welvavan.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.widget.picviewer.PictureViewerActivity;

/**
 * A tap on a photo of the profile's gallery opens the picture viewer at that photo.
 */
final class BannerClickListener implements AdapterView.OnItemClickListener
{
    final ProfileHeaderxAnimationLayout layout;
    final ProfileInfo profile;

    BannerClickListener(ProfileHeaderxAnimationLayout layout, ProfileInfo profile)
    {
        this.layout = layout;
        this.profile = profile;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String[] urls = new String[profile.getPhotos().size()];
        for (int i = 0; i < urls.length; i++)
            urls[i] = profile.getPhotos().get(i).url;
        Intent intent = new Intent(layout.getContext(), PictureViewerActivity.class);
        intent.putExtra("urlArray", urls);
        // The gallery position is used as the index as is, so gallery order must match photo
        // order. For example, with three photos a tap on the second sends a three-url array and
        // index 1.
        intent.putExtra("index", position);
        layout.getContext().startActivity(intent);
    }
}
