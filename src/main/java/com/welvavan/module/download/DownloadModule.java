/*
 * Tells the server that a resource was downloaded, or that a cloud-disk link is bad, through a
 * lazily made singleton. Each call builds its own ReportListener, which is passed as both the
 * success and the error callback, so nothing else waits on the reply.
 */
package com.welvavan.module.download;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 下载上报：资源的下载次数和失效的网盘链接。上报的结果只写日志，不发事件。
 */
public final class DownloadModule {

    private static DownloadModule instance = null;

    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public synchronized static DownloadModule getInstance() {
        if (instance == null) {
            instance = new DownloadModule();
        }
        return instance;
    }

    /**
     * 下载次数加一
     */
    public void reportDownload(long appId) {
        // The app id goes into the label, so the log lines of reports that overlap can be told
        // apart.
        ReportListener listener = new ReportListener("reportDownload " + appId);
        // form takes alternating names and values; here that is one pair, app_id.
        ImageConfig.getInstance().request(ApiUrls.gameDownCountUrl, ReplyListener.form("app_id", appId), listener,
                listener);
    }

    /**
     * 上报一个验证失败或已失效的网盘链接
     */
    public void reportNetPanLink(long appId, String url) {
        ReportListener listener = new ReportListener("reportNetPanLink " + appId);
        // Sends two pairs: app_id, and the link exactly as the caller gave it.
        ImageConfig.getInstance().request(ApiUrls.cloudUrlWrongUrl, ReplyListener.form("app_id", appId, "url", url),
                listener, listener);
    }

    /**
     * One object serves as both callbacks, and what prefixes its log lines.
     */
    static final class ReportListener implements ResponseCallback, ErrorCallback {

        final String what;

        ReportListener(String what) {
            this.what = what;
        }

        @Override
        public void onResponse(Object response) {
            Logger.info(this, "%s response = %s", what, response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error(this, "%s onErrorResponse e = %s", what, error);
        }
    }
}
