/*
 * Each request builds a ReplyListener for its event and reply class, and passes it as both the
 * success and the error callback. It then sends paging parameters to a fixed address.
 */
package com.welvavan.module.area.photo;

import static com.welvavan.module.ReplyListener.DATA;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 图片墙请求类：相册列表（事件 530）和一个相册的图片（事件 531）。
 */
public final class PhotoRequest {

    private static PhotoRequest instance = null;

    /**
     * Creates the shared instance on first use. The method is synchronized so that concurrent
     * first calls still share one object.
     */
    public synchronized static PhotoRequest getInstance() {
        if (instance == null) {
            instance = new PhotoRequest();
        }
        return instance;
    }

    /**
     * 请求一页相册
     */
    public void requestPhotoWall(int start, int count) {
        ReplyListener listener = new ReplyListener(530, PhotoWallInfo.class, DATA);
        // start and count go to the server unchanged, and the reply is parsed into PhotoWallInfo.
        ImageConfig.getInstance().request(ApiUrls.picListUrl, ReplyListener.form("start", start, "count", count),
                listener, listener);
    }

    /**
     * 请求一个相册的图片
     */
    public void requestPhotoInfo(int folderId, String name, int start, int count) {
        // name only appears in this log line. The request itself sends folder_id, start and count.
        Logger.info(this, "requestPhotoInfo folder = %d, name = %s", folderId, name);
        ReplyListener listener = new ReplyListener(531, PhotoInfo.class, DATA);
        ImageConfig.getInstance().request(ApiUrls.picDetailListUrl,
                ReplyListener.form("folder_id", folderId, "start", start, "count", count), listener, listener);
    }
}
