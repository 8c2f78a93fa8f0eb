/*
 * Opens PictureViewerActivity when an image is tapped, passing every URL in the list as the
 * "urlArray" extra and the tapped position as "index".
 */
package com.welvavan.ui.game;

import android.content.Intent;

import com.welvavan.framework.base.widget.hlistview.ImageClickListener;
import com.welvavan.widget.picviewer.PictureViewerActivity;

import java.util.List;

final class PhotoClickListener implements ImageClickListener {
    final ResourceDetailFragment fragment;
    final List urls;

    PhotoClickListener(ResourceDetailFragment fragment, List urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public final void onImageClick(int index) {
        Intent intent = new Intent(fragment.getActivity(),
                PictureViewerActivity.class);
        // toArray fills this array of matching size, so every element must be a String or the call
        // throws ArrayStoreException.
        String[] urlArray = new String[urls.size()];
        intent.putExtra("urlArray", (String[]) urls.toArray(urlArray));
        intent.putExtra("index", index);
        fragment.getActivity().startActivity(intent);
    }
}
