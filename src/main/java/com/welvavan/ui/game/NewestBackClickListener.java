/*
 * Click listener that closes ResourceNewestActivity by calling finish on it.
 */
package com.welvavan.ui.game;

import android.view.View;

final class NewestBackClickListener implements View.OnClickListener {
	final ResourceNewestActivity activity;

        NewestBackClickListener(ResourceNewestActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onClick(View v) {
                        activity.finish();
                }
        };
