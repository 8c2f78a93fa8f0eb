/*
 * Lazily created singleton, with synchronized creation, that starts the area list request.
 * requestGameList passes ApiUrls.areaListUrl to ImageConfig together with a parsing success
 * callback and a logging error callback. It returns nothing, so callers learn the outcome only
 * through the event that the success callback posts.
 */
package com.welvavan.module.area;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;

/**
 * 游戏专区列表数据管理类
 * 职责：
 * 1. 解析从网络中读取数据
 * 2. 把解析成功的数据返回给界面
 */
public final class GameListManager {

    /** 游戏列表管理实例 **/
    private static GameListManager instance = null;

    /**
     * 获取游戏列表管理实例
     */
    public synchronized static GameListManager getInstance() {
        if (instance == null) {
            instance = new GameListManager();
        }
        return instance;
    }

    /**
     * 请求游戏列表数据
     */
    public void requestGameList() {
        ImageConfig.getInstance().request(ApiUrls.areaListUrl,
            new GameListSuccessListener(this),
            new GameListErrorListener(this));
    }
}
