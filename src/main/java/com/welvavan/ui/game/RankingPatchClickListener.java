/*
 * Click listener for the ranking fragment's patch controls, choosing an action by the clicked view
 * id. The image id requests a plain download of patchTarget; the confirm button sends patchTarget
 * with the typed text and patchTag, then hides the patch panel; cancel only hides it. Other ids do
 * nothing.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class RankingPatchClickListener implements View.OnClickListener {
	final ResourceRankingFragment fragment;
        RankingPatchClickListener(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onClick(View v) {
                        if (v.getId() == ViewIds.iv_patch) {
                                fragment.adapter.requestDownload(fragment.patchTarget);
                        } else if (v.getId() == ViewIds.btn_patch) {
                                // Read when confirm is pressed, so the request uses the field's
                                // current text, which may be empty.
                                String url = fragment.patchText.getText().toString();
                                fragment.adapter.requestDownloadWithParams(fragment.patchTarget, url, fragment.patchTag);
                                fragment.patchView.setVisibility(View.GONE);
                        } else if (v.getId() == ViewIds.btn_patchcancle) {
                                fragment.patchView.setVisibility(View.GONE);
                        }
                }
        };
