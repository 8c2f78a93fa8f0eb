/*
 * Holds one plugin's identity and version. It is read from and written to JSON under the same five
 * keys, so toJsonObject output read back by fromJsonObject gives equal fields.
 */
package com.huawei.deviceCloud.microKernel.manager.update.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One plugin as the plugin list and the update server know it.
 */
public final class ComponentInfo {
    public int componentID;
    /**
     * Strings start empty, so getters give "" rather than null until a value is set.
     */
    private String packageName = "";
    private int versionCode;
    private String versionName = "";
    private String downloadURL = "";

    /**
     * Null when the object names no package.
     */
    public static ComponentInfo fromJsonObject(JSONObject json) {
        // optString gives "" for a missing key, so an absent and an empty packageName both yield
        // null.
        String name = json.optString("packageName");
        if (name.length() == 0) {
            return null;
        }
        ComponentInfo info = new ComponentInfo();
        // Missing numbers read as 0 and missing strings as "", so an entry without versionCode
        // counts as version 0.
        info.componentID = json.optInt("componentID");
        info.packageName = name;
        info.versionCode = json.optInt("versionCode");
        info.versionName = json.optString("versionName");
        info.downloadURL = json.optString("downloadURL");
        return info;
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("componentID", componentID);
        json.put("packageName", packageName);
        json.put("versionCode", versionCode);
        json.put("versionName", versionName);
        json.put("downloadURL", downloadURL);
        return json;
    }

    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    /**
     * Fields are copied one by one; strings are immutable, so later setter calls on either object
     * leave the other unchanged.
     */
    public ComponentInfo copy() {
        ComponentInfo info = new ComponentInfo();
        info.componentID = componentID;
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.downloadURL = downloadURL;
        return info;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    @Override
    public String toString() {
        // componentID and downloadURL are left out, e.g. {p 3 1.2}.
        return "{" + packageName + " " + versionCode + " " + versionName + "}";
    }
}
