package com.welvavan.http.device;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Ties this device to the logged-in user (named by the session key), so the user's messages are
 * pushed to it.
 */
public class DeviceUserBindTask extends BaseRequest {

    private String deviceId;
    private int appType;

    public DeviceUserBindTask() {
        super(ApiUrls.deviceUserBindUrl, true);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("device_id", deviceId);
        params.put("app_type", String.valueOf(appType));
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
