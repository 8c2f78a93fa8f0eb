package com.welvavan.http;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the app's server. execute sends the subclass's params (plus the session key
 * "_key" when logged in) as a GET query or a POST form, and reports to the listener on the main
 * thread: onTaskStart at once, then onTaskComplete with the answer's "status" (1 is success),
 * "code" and "msg" and, on success, the data that parse made of the answer, or onTaskError when
 * no answer could be had or read. Every event carries the request type the caller set.
 */
public abstract class BaseRequest implements ResponseCallback, ErrorCallback {

    private final String url;
    private final boolean post;
    private int requestType;
    private boolean showLoading = true;
    private TaskListener listener;

    protected BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * false sends no onTaskStart, so the listener shows no loading state for this request.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void execute() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        SessionInfo session = UserManager.getInstance().getSessionInfo();
        if (session != null)
            params.put("_key", session.getKey());
        putParams(params);
        if (showLoading && listener != null)
            listener.onTaskStart(new TaskEvent(requestType, 0, 0, null, null));
        send(url, params);
    }

    /**
     * Adds this request's fields to params; a request without fields adds none.
     */
    protected void putParams(Map<String, String> params) {
    }

    /**
     * Turns a successful answer into the event's data.
     */
    protected abstract Object parse(JSONObject json) throws JSONException;

    protected void send(String url, Map<String, String> params) {
        if (post)
            ImageConfig.getInstance().request(url, params, this, this);
        else
            ImageConfig.getInstance().request(withQuery(url, params), this, this);
    }

    /**
     * url with params appended as a UTF-8 query string.
     */
    protected static String withQuery(String url, Map<String, String> params) {
        StringBuilder query = new StringBuilder(url);
        char separator = '?';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    @Override
    public void onResponse(Object response) {
        TaskEvent event;
        try {
            JSONObject json = new JSONObject((String) response);
            int status = json.optInt("status");
            event = new TaskEvent(requestType, status, json.optInt("code"), json.optString("msg"),
                status == 1 ? parse(json) : null);
        } catch (JSONException e) {
            onErrorResponse(new VolleyError(e));
            return;
        }
        if (listener != null)
            listener.onTaskComplete(event);
        else
            Logger.info(this, "%s answered status %d code %d", url, event.getStatus(), event.getErrorCode());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "%s failed: %s", url, error.getMessage());
        if (listener != null)
            listener.onTaskError(new TaskEvent(requestType, 0, 0, error.getMessage(), null));
    }
}
