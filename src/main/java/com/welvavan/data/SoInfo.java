package com.welvavan.data;

import org.json.JSONObject;

/**
 * Where the emulator's native libraries are fetched from, per CPU family, with their MD5s. Absent
 * keys stay null, so HTApplication.saveSoInfo keeps what it had for them.
 */
public class SoInfo
{
    private String x86SoMd5;
    private String armSoMd5;
    private String x86SoUrl;
    private String armSoUrl;

    public SoInfo(JSONObject json)
    {
        x86SoMd5 = json.optString("x86SoMd5", null);
        armSoMd5 = json.optString("armSoMd5", null);
        x86SoUrl = json.optString("x86SoUrl", null);
        armSoUrl = json.optString("armSoUrl", null);
    }

    public String getX86SoMd5()
    {
        return x86SoMd5;
    }

    public String getArmSoMd5()
    {
        return armSoMd5;
    }

    public String getX86SoUrl()
    {
        return x86SoUrl;
    }

    public String getArmSoUrl()
    {
        return armSoUrl;
    }
}
