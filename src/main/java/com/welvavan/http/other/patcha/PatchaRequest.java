package com.welvavan.http.other.patcha;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * Asks for a captcha before posting. The data is the "url" of the captcha image to show, empty
 * when the user needs none.
 */
public class PatchaRequest extends BaseRequest {

    public PatchaRequest() {
        super(ApiUrls.patchaUrl, false);
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optString("url");
    }
}
