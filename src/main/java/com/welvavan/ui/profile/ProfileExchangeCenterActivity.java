package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * The exchange centre: ProfileExchangeCenterFragment's gift tabs (the "curIdx" extra picks the
 * first one shown), and the exchange records behind the header button.
 */
public class ProfileExchangeCenterActivity extends HTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle("兑换中心");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("兑换记录");
        headerRight.setOnClickListener(new ExchangeRecordClickListener(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.childPage, new ProfileExchangeCenterFragment()).commit();
        }
    }
}
