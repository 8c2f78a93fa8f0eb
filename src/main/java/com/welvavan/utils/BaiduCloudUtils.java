package com.welvavan.utils;

import com.welvavan.module.GameInfo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests of a Baidu net-disk share. Its page sets the share's data (shareid, uk, sign,
 * timestamp, bdstoken, file_list) as a JSON object; the link of its first file comes from the
 * share's download request, which may first ask for a captcha.
 */
public final class BaiduCloudUtils {
    private static final String HOST = GameInfo.DownloadType.BAIDU_CLOUD.getLocation();

    private BaiduCloudUtils() {
    }

    /** The share page of a share link, "/s/KEY" or "...?surl=KEY". */
    public static String getDownloadPageUrl(String shareUrl) {
        return HOST + "/s/" + shareKey(shareUrl);
    }

    /** The request that checks the extraction code of a share. */
    public static String getShareApiUrl(String shareUrl) {
        return HOST + "/share/verify?surl=" + shareKey(shareUrl);
    }

    /** The form of the extraction code check. */
    public static List<NameValuePair> buildParams(String shareUrl, String sharelink, String extractCode) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("pwd", extractCode));
        list.add(new BasicNameValuePair("vcode", ""));
        list.add(new BasicNameValuePair("vcode_str", ""));
        return list;
    }

    /** The share's data in a page: the object after "yunData.setData(", else the first object. */
    public static JSONObject parseResponse(String content) {
        if (content == null) {
            return null;
        }
        int start = content.indexOf("yunData.setData(");
        start = content.indexOf('{', start < 0 ? 0 : start);
        int end = content.lastIndexOf('}');
        if (start < 0 || end < start) {
            return null;
        }
        try {
            return new JSONObject(new JSONTokener(content.substring(start)));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The query of the download request. */
    public static List<NameValuePair> buildQueryParams(JSONObject json) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("sign", json.optString("sign")));
        list.add(new BasicNameValuePair("timestamp", json.optString("timestamp")));
        list.add(new BasicNameValuePair("bdstoken", json.optString("bdstoken")));
        list.add(new BasicNameValuePair("channel", "chunlei"));
        list.add(new BasicNameValuePair("clienttype", "0"));
        list.add(new BasicNameValuePair("web", "1"));
        return list;
    }

    /** The form of the download request: the share and its first file. */
    public static List<NameValuePair> buildFormParams(JSONObject json) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        JSONObject files = json.optJSONObject("file_list");
        JSONArray entries = files == null ? null : files.optJSONArray("list");
        JSONObject file = entries == null ? null : entries.optJSONObject(0);
        list.add(new BasicNameValuePair("encrypt", "0"));
        list.add(new BasicNameValuePair("product", "share"));
        list.add(new BasicNameValuePair("uk", json.optString("uk")));
        list.add(new BasicNameValuePair("primaryid", json.optString("shareid")));
        list.add(new BasicNameValuePair("fid_list", "[" + (file == null ? "" : file.optString("fs_id")) + "]"));
        return list;
    }

    /** The query that asks for a (new) captcha. */
    public static List<NameValuePair> buildRetryParams(JSONObject json) {
        List<NameValuePair> list = buildQueryParams(json);
        list.add(new BasicNameValuePair("prod", "pan"));
        return list;
    }

    /** The download form with the typed captcha and the code of its image. */
    public static List<NameValuePair> buildVerifiedParams(JSONObject json, String input, String vcode) {
        List<NameValuePair> list = buildFormParams(json);
        list.add(new BasicNameValuePair("vcode_input", input));
        list.add(new BasicNameValuePair("vcode_str", vcode));
        return list;
    }

    private static String shareKey(String shareUrl) {
        int i = shareUrl.indexOf("surl=");
        String key = i >= 0 ? shareUrl.substring(i + 5) : shareUrl.substring(shareUrl.lastIndexOf('/') + 1);
        return key.replaceAll("[&#?].*", "");
    }
}
