/*
 * Reads the record extra once and fills four labels from it, with the wording of the handling
 * state taken from ExchangeRecordAdapter.statusText. No request is made: everything shown comes
 * from the extra.
 */
package com.welvavan.ui.profile;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.welvavan.data.profile.ExchangeRecord;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.profile.ExchangeRecordAdapter;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * One exchange record (the "EXTRA_RECORD" extra): the gift, its price, the handling state and when
 * it was made.
 */
public class ProfileExchangeDetailActivity extends HTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_profile_exchange_detail);
        setHeaderTitle("兑换详情");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        // The extra is required, because the labels below read its fields without a null check.
        ExchangeRecord record = (ExchangeRecord) getIntent().getSerializableExtra("EXTRA_RECORD");
        ((TextView) findViewById(ViewIds.tv_gift_name)).setText(record.name);
        ((TextView) findViewById(ViewIds.tv_hulu_comsume)).setText("消耗 " + record.credits);
        ((TextView) findViewById(ViewIds.tv_handle_status)).setText("状态：" + ExchangeRecordAdapter.statusText(record.status));
        ((TextView) findViewById(ViewIds.tv_time)).setText("兑换时间：" + DateFormat.format("yyyy-MM-dd kk:mm", record.createTime));
    }
}
