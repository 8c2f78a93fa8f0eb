package com.welvavan.data;

import org.json.JSONObject;

/**
 * The answer to an image upload: the file id that later requests name and the url it is served
 * from.
 */
public class HTUploadInfo
{
    private String fid;
    private String url;

    public HTUploadInfo(JSONObject json)
    {
        fid = json.optString("fid");
        url = json.optString("url");
    }

    public String getFid()
    {
        return fid;
    }

    public String getUrl()
    {
        return url;
    }
}
