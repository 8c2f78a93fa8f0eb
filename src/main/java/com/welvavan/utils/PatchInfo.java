package com.welvavan.utils;

import com.welvavan.module.GameInfo;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.List;

/**
 * One step of fetching a resource's link from a net-disk share: the share, the request of this
 * stage and what the earlier stages learned.
 */
public class PatchInfo {
    public GameInfo gameInfo;
    /** The share link. */
    public String url;
    /** The page the link was opened from. */
    public String pageUrl;
    public int stage;
    /** The request of this stage, with its query and (when set) posted form. */
    public String downloadUrl;
    public List<NameValuePair> queryParams;
    public List<NameValuePair> formParams;
    /** The share's data read from its page. */
    public JSONObject responseJson;
    public GameInfo.DownloadType downloadType;
    public String savePath;
}
