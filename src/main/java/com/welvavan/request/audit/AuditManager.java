package com.welvavan.request.audit;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * Asks whether the logged-in user may review pending topics, which decides if the review entry
 * shows.
 */
public class AuditManager extends BaseRequest {

    private boolean showAudit;

    public AuditManager() {
        super(ApiUrls.auditCheckUrl, false);
    }

    /**
     * The answer of the last successful request; false before one.
     */
    public boolean isShowAudit() {
        return showAudit;
    }

    @Override
    protected Object parse(JSONObject json) {
        showAudit = json.optBoolean("showAudit");
        return showAudit;
    }
}
