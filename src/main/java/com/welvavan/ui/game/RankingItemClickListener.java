/*
 * Item click listener created with a ResourceRankingFragment; its onItemClick receives the tapped
 * position and row id and leaves all state as it is.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {
	final ResourceRankingFragment fragment;

        RankingItemClickListener(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
                }
        };
