package com.welvavan.module;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the reply of one manager request into the GameListEvent its screen waits for. The reply is
 * parsed into the model class (or, with a list key, into a list of it) and the event's arguments
 * follow the template: SUCC stands for the success flag, DATA for the parsed model (SUCC_DATA for
 * it only on success) and MSG for the server's msg. A failed request or an unreadable reply posts the same event with false and null,
 * so the screen ends its loading state and shows its retry hint.
 */
public class ReplyListener implements ResponseCallback, ErrorCallback {

    /** Slot of the success flag in an event template. */
    public static final Object SUCC = new Object();
    /** Slot of the parsed model. */
    public static final Object DATA = new Object();
    /** Slot of the parsed model of a successful reply; a refused one gives null, as a failed request. */
    public static final Object SUCC_DATA = new Object();
    /** Slot of the server's msg. */
    public static final Object MSG = new Object();

    private final int event;
    private final Class<?> type;
    private final String listKey;
    private final Object[] template;

    public ReplyListener(int event, Class<?> type, Object... template) {
        this(event, type, null, template);
    }

    /**
     * With a listKey the event carries the items of the reply's array under that key.
     */
    public ReplyListener(int event, Class<?> type, String listKey, Object... template) {
        this.event = event;
        this.type = type;
        this.listKey = listKey;
        this.template = template;
    }

    /**
     * The form of a request: the key and value pairs given, plus the session key "_key" when a
     * user is logged in, so the server knows whose favourites or records are meant.
     */
    public static Map<String, String> form(Object... pairs) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        SessionInfo session = UserManager.getInstance().getSessionInfo();
        if (session != null) {
            params.put("_key", session.getKey());
        }
        return params;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        try {
            if (listKey == null) {
                Object info = JsonParser.fromJson(data, type);
                boolean succ = !(info instanceof BaseInfo) || ((BaseInfo) info).isSucc();
                post(succ, info, info instanceof BaseInfo ? ((BaseInfo) info).msg : null);
            } else {
                JSONObject json = new JSONObject(data);
                ArrayList<Object> items = new ArrayList<Object>();
                JSONArray array = json.optJSONArray(listKey);
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(JsonParser.fromJson(array.get(i).toString(), type));
                }
                post(json.optInt("status") == 1, items, json.optString("msg"));
            }
        } catch (Exception e) {
            Logger.error(this, "event %d e = %s, response = %s", event, e, data);
            post(false, null, "数据请求失败，请稍后重试");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "event %d onErrorResponse e = %s", event, error);
        post(false, null, "数据请求失败，请稍后重试");
    }

    private void post(boolean succ, Object info, String msg) {
        Object[] args = template.clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == SUCC) {
                args[i] = succ;
            } else if (args[i] == DATA) {
                args[i] = info;
            } else if (args[i] == SUCC_DATA) {
                args[i] = succ ? info : null;
            } else if (args[i] == MSG) {
                args[i] = msg;
            }
        }
        EventNotifyCenter.notifyEvent(GameListEvent.class, event, args);
    }
}
