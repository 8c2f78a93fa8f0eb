package com.welvavan.module.area.ring;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

import org.json.JSONObject;

/**
 * A favour change or play count that the server took posts its event with the ring id, so the
 * lists redraw that ring. A failure is only logged.
 */
final class RingUpdateListener implements ResponseCallback, ErrorCallback {

    final int event;
    final int ringId;

    RingUpdateListener(int event, int ringId) {
        this.event = event;
        this.ringId = ringId;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        try {
            if (new JSONObject(data).optInt("status") == 1) {
                EventNotifyCenter.notifyEvent(GameListEvent.class, event, ringId);
            } else {
                Logger.error(this, "ring %d event %d refused, response = %s", ringId, event, data);
            }
        } catch (Exception e) {
            Logger.error(this, "ring e = " + e + ", response = " + data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "ring %d event %d onErrorResponse e = %s", ringId, event, error);
    }
}
