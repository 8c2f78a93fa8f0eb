/*
 * Fetches pages of the current user's exchange records. requestRecords posts start and count with
 * a RecordsListener that remembers the requested start. The listener parses the reply into
 * ExchangeRecordData and posts it as GameListEvent 560. A parse failure goes down the same path as
 * a network error, so each request ends in one event 560 either way.
 */
package com.welvavan.module.exchange;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.ReplyListener;

/**
 * 兑换记录请求类，每页结果以 GameListEvent 事件 560 发出。
 */
public final class ExchangeRecordManager {

    private static ExchangeRecordManager instance = null;

    public synchronized static ExchangeRecordManager getInstance() {
        if (instance == null) {
            instance = new ExchangeRecordManager();
        }
        return instance;
    }

    /**
     * 请求当前用户的一页兑换记录
     */
    public void requestRecords(int start, int count) {
        // The listener keeps the requested offset so that it can put it into the empty page it
        // posts on failure.
        RecordsListener listener = new RecordsListener(start);
        ImageConfig.getInstance().request(ApiUrls.userCashListUrl, ReplyListener.form("start", start, "count", count),
                listener, listener);
    }

    /**
     * A failed page is posted empty with the offset it asked for, so the screen ends its loading
     * state and keeps the records it holds; a failed first page empties the list.
     */
    static final class RecordsListener implements ResponseCallback, ErrorCallback {

        final int start;

        RecordsListener(int start) {
            this.start = start;
        }

        @Override
        public void onResponse(Object response) {
            String data = (String) response;
            try {
                // Anything thrown here, whether by the parse or by the event post itself, lands in
                // the catch below.
                EventNotifyCenter.notifyEvent(GameListEvent.class, 560, JsonParser.fromJson(data, ExchangeRecordData.class));
            } catch (Exception e) {
                Logger.error(this, "requestRecords e = " + e + ", response = " + data);
                // Wrapping the parse exception sends a bad reply through the same empty-page path
                // as a network error.
                onErrorResponse(new VolleyError(e));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error(this, "requestRecords onErrorResponse e = " + error);
            ExchangeRecordData empty = new ExchangeRecordData();
            // For example, a failed request at start 40 posts start 40 with no records, and
            // isRefresh reads that as a later page. A failed request at start 0 reads as a first
            // page.
            empty.start = start;
            EventNotifyCenter.notifyEvent(GameListEvent.class, 560, empty);
        }
    }
}
