/*
 * Click listener that closes ResourceRankActivity by calling finish on it.
 */
package com.welvavan.ui.game;

import android.view.View;

final class RankBackClickListener implements View.OnClickListener {
	final ResourceRankActivity activity;
        RankBackClickListener(ResourceRankActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onClick(View v) {
                        activity.finish();
                }
        };
