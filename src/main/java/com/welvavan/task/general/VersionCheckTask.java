package com.welvavan.task.general;

import com.welvavan.HTApplication;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks whether a newer version of this product exists. After a successful answer getVersion is
 * the text that describes the new version and getUrl its download; an empty url means this
 * version is the latest.
 */
public class VersionCheckTask extends BaseRequest {

    private String version = "";
    private String url = "";

    public VersionCheckTask() {
        super(ApiUrls.versionCheckUrl, false);
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("product", HTApplication.getProductName());
        params.put("version", String.valueOf(PackageUtils.getVersionName(HTApplication.getAppContext())));
    }

    @Override
    protected Object parse(JSONObject json) {
        version = json.optString("version");
        url = json.optString("url");
        return url;
    }
}
