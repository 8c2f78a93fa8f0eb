package com.welvavan.module.area.detail;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

import org.json.JSONObject;

/**
 * Posts a favour reply as (status, favorite, msg). A check reads favorite from the reply; a change
 * reports the state it asked for. msg is the text the screen toasts when status is false.
 */
final class FavorStateListener implements ResponseCallback, ErrorCallback {

    final int event;
    final Boolean favorite;

    FavorStateListener(int event, Boolean favorite) {
        this.event = event;
        this.favorite = favorite;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        try {
            JSONObject json = new JSONObject(data);
            boolean state = favorite != null ? favorite : json.optInt("favorite") == 1;
            EventNotifyCenter.notifyEvent(GameListEvent.class, event, json.optInt("status") == 1, state,
                    json.optString("msg"));
        } catch (Exception e) {
            Logger.error(this, "favor e = " + e + ", response = " + data);
            EventNotifyCenter.notifyEvent(GameListEvent.class, event, false, false, "数据请求失败，请稍后重试");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "favor onErrorResponse e = " + error);
        EventNotifyCenter.notifyEvent(GameListEvent.class, event, false, false, "数据请求失败，请稍后重试");
    }
}
