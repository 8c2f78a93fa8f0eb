package com.welvavan.ui.home;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * Asks how many free nickname changes are left; the answer's "num" is the data.
 */
final class NicknameNumTask extends BaseRequest {
    final NicknameClickListener listener;

    NicknameNumTask(NicknameClickListener listener) {
        super(ApiUrls.accountNickNumUrl, false);
        this.listener = listener;
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optInt("num");
    }
}
