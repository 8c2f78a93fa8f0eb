/*
 * Sends the nickname held by the listener as the "nick" parameter to the nickname-update address,
 * and on a parsed answer returns that same nickname instead of anything from the reply.
 */
package com.welvavan.ui.home;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the listener's new nickname; a success answers with that nickname.
 */
final class NicknameUpdateTask extends BaseRequest {
    final NicknameChangeConfirmListener listener;

    NicknameUpdateTask(NicknameChangeConfirmListener listener) {
        super(ApiUrls.accountNickUpdateUrl, true);
        this.listener = listener;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("nick", listener.nick);
    }

    @Override
    protected Object parse(JSONObject json) {
        // The reply's content is not read; the result is listener.nick as it stands when the
        // answer is parsed.
        return listener.nick;
    }
}
