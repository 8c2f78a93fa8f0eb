package com.welvavan.ui.profile;

import android.view.View;

/**
 * Submit button of the gift redeeming: sends the exchange.
 */
final class ExchangeSubmitClickListener implements View.OnClickListener {
    final ProfileExchangeSubmitActivity activity;

    ExchangeSubmitClickListener(ProfileExchangeSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
