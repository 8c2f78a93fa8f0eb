/*
 * Handles the three controls of the search activity's patch panel by view id. The patch image
 * requests a plain download of patchTarget. The confirm button passes the typed text and patchTag
 * into a download request and hides the panel. The cancel button only hides it.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.R;

final class SearchPatchClickListener implements View.OnClickListener
{
    final ResourceSearchActivity activity;
    
    SearchPatchClickListener(ResourceSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.iv_patch)
        {
            activity.adapter.requestDownload(activity.patchTarget);
        }
        else if(v.getId() == R.id.btn_patch)
        {
            String msg = activity.patchText.getText().toString();
            activity.adapter.requestDownloadWithParams(activity.patchTarget, msg, activity.patchTag);
            activity.patchView.setVisibility(View.GONE);
        }
        else if(v.getId() == R.id.btn_patchcancle)
        {
            activity.patchView.setVisibility(View.GONE);
        }
    }
}
