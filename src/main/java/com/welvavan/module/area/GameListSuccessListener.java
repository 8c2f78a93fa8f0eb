/*
 * Success callback for the area list request: it casts the response to a String, parses it into
 * AreaListInfo and posts the result under GameListEvent with event id 513.
 */
package com.welvavan.module.area;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class GameListSuccessListener implements ResponseCallback {

    final GameListManager manager;

    GameListSuccessListener(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String)response;

        try {
            AreaListInfo area = JsonParser.fromJson(data, AreaListInfo.class);
            // 513：专区列表事件
            EventNotifyCenter.notifyEvent(GameListEvent.class, 513, area);
        } catch (Exception e) {
            // A failure in parsing or notifying is logged together with the raw response and then
            // swallowed, so a bad body produces no event.
            Logger.error(this, "requestGameList e = " + e + ", response = " + data);
        }
    }
}
