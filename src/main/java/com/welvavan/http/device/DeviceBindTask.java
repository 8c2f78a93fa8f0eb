package com.welvavan.http.device;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Tells the server which push account (the push service's cloud user id and the vendor model)
 * reaches this device, so its messages can be pushed here.
 */
public class DeviceBindTask extends BaseRequest {

    private String cloudUserId;
    private int model;
    private String deviceId;
    private int appType;

    public DeviceBindTask() {
        super(ApiUrls.deviceBindUrl, true);
    }

    public void setCloudUserId(String cloudUserId) {
        this.cloudUserId = cloudUserId;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("cloud_user_id", cloudUserId);
        params.put("model", String.valueOf(model));
        params.put("device_id", deviceId);
        params.put("app_type", String.valueOf(appType));
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
