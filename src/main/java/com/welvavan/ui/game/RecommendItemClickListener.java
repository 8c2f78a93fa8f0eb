/*
 * Item click listener created with a ResourceRecommendFragment; its onItemClick receives the
 * tapped position and id and changes no state.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final ResourceRecommendFragment fragment;

        RecommendItemClickListener(ResourceRecommendFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
                }
        };
