/*
 * Shows the gift and the balance taken from the intent. On submit, reached through
 * ExchangeSubmitClickListener, it checks the balance and the two required fields, then sends one
 * ExchangeSubmitRequest with the gift id and all four contact fields. On success it broadcasts a
 * profile change and closes; on failure it shows the server's error and keeps the form.
 */
package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.profile.GiftInfo;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.profile.ExchangeSubmitRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.NetImageView;

/**
 * Redeems one gift (the "EXTRA_GIFT_INFO" extra) with the user's balance of its category (the
 * "EXTRA_USER_CREDITS" extra): the user leaves a name and phone number to be reached by, and
 * a QQ number or an address where the gift needs one.
 */
public class ProfileExchangeSubmitActivity extends HTBaseActivity {
    private GiftInfo gift;
    /**
     * Taken from the extra, not fetched; it is 0 when the extra is missing, which makes submit
     * refuse any gift that costs more than 0.
     */
    private long balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_profile_exchange_submit);
        setHeaderTitle("兑换礼品");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        gift = (GiftInfo) getIntent().getSerializableExtra("EXTRA_GIFT_INFO");
        balance = getIntent().getLongExtra("EXTRA_USER_CREDITS", 0);
        ((NetImageView) findViewById(ViewIds.iv_icon)).loadImage(gift.icon);
        ((TextView) findViewById(ViewIds.tv_gift_name)).setText(gift.name);
        ((TextView) findViewById(ViewIds.tv_hulu_comsume)).setText("消耗 " + gift.credits);
        ((TextView) findViewById(ViewIds.tv_credits)).setText("当前余额 " + balance);
        findViewById(ViewIds.tv_submit).setOnClickListener(new ExchangeSubmitClickListener(this));
    }

    private String text(int id) {
        // Trimmed, so a field holding only spaces counts as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    void submit() {
        // Checked only against the balance passed in: for example, with balance 50 and a gift
        // costing 80 the method stops here and sends nothing.
        if (balance < gift.credits) {
            AppNavigator.showErrorToast(this, "余额不足，无法兑换");
            return;
        }
        // QQ number and address may stay empty; all four fields are sent trimmed either way.
        if (text(ViewIds.et_name).length() == 0 || text(ViewIds.et_tel_num).length() == 0) {
            AppNavigator.showErrorToast(this, "请填写姓名和电话");
            return;
        }
        ExchangeSubmitRequest request = new ExchangeSubmitRequest();
        request.setProductId(gift.id);
        request.setContact(text(ViewIds.et_name), text(ViewIds.et_tel_num), text(ViewIds.et_qq_num), text(ViewIds.et_address));
        request.setListener(this);
        request.execute();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        if (event.getStatus() == 1) {
            AppNavigator.showSuccessToast(this, "兑换成功");
            // The balance changed, so the profile figures reload.
            ReceiverRegistry.sendProfileBroadcast();
            finish();
        } else {
            // The form keeps what was typed, so the user can correct it and submit again.
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
