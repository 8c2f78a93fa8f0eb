package com.welvavan.ui.profile;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Header button of the exchange centre: opens the exchange records.
 */
final class ExchangeRecordClickListener implements View.OnClickListener {
    final ProfileExchangeCenterActivity activity;

    ExchangeRecordClickListener(ProfileExchangeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator.openExchangeRecord(activity);
    }
}
