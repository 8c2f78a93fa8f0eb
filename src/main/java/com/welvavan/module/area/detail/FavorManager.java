/*
 * Sends the area, game detail and favourite requests through ImageConfig. Each call binds a
 * listener to an event number. ReplyListener parses the reply into a model and posts a
 * GameListEvent built from its template, while favourite calls post (status, favorite, msg)
 * through FavorStateListener.
 */
package com.welvavan.module.area.detail;

import static com.welvavan.module.ReplyListener.DATA;
import static com.welvavan.module.ReplyListener.SUCC;
import static com.welvavan.module.ReplyListener.SUCC_DATA;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;
import com.welvavan.module.area.GameDetailInfo;

/**
 * 专区详情与游戏收藏的请求类
 * 职责：
 * 1. 请求专区的推荐、专题、工具和分类，请求游戏详情
 * 2. 查询、添加和取消游戏收藏
 * 3. 把结果以 GameListEvent 发给界面
 */
public final class FavorManager {

    private static FavorManager instance = null;

    /**
     * Synchronized, so two threads asking at the same time get one instance.
     */
    public synchronized static FavorManager getInstance() {
        if (instance == null) {
            instance = new FavorManager();
        }
        return instance;
    }

    private static void post(String url, ReplyListener listener, Object... pairs) {
        // The same listener serves as both the response and the error callback, so a failed
        // request still posts its event.
        ImageConfig.getInstance().request(url, ReplyListener.form(pairs), listener, listener);
    }

    /**
     * 专区推荐，事件 514
     */
    public void requestRecommend(int start, int count, int areaId) {
        post(ApiUrls.areaIndexUrl, new ReplyListener(514, RecommendList.class, DATA),
                "area_id", areaId, "start", start, "count", count);
    }

    /**
     * 专区专题，事件 516
     */
    public void requestTopics(int areaId, int start, int count) {
        post(ApiUrls.areaTopicListUrl, new ReplyListener(516, SpecList.class, DATA),
                "area_id", areaId, "start", start, "count", count);
    }

    /**
     * 游戏工具，事件 517
     */
    public void requestTools() {
        ReplyListener listener = new ReplyListener(517, SpecInfo.class, DATA);
        // This overload takes no form, so ReplyListener.form and its session key are not used
        // here.
        ImageConfig.getInstance().request(ApiUrls.areaToolListUrl, listener, listener);
    }

    /**
     * 专区分类，事件 522
     */
    public void requestCategory(int areaId) {
        post(ApiUrls.areaCategoryListUrl, new ReplyListener(522, CategoryList.class, DATA), "area_id", areaId);
    }

    /**
     * 游戏详情，事件 532；插件下载框也用它取工具的下载地址。被拒的回复没有游戏信息，同失败一样给 null
     */
    public void requestGameDetail(long gameId) {
        // The event's arguments come out as (true, detail) on status 1 and (false, null)
        // otherwise.
        post(ApiUrls.gameDetailUrl, new ReplyListener(532, GameDetailInfo.class, SUCC, SUCC_DATA), "app_id", gameId);
    }

    /**
     * 查询是否已收藏，事件 536
     */
    public void queryFavor(long gameId) {
        // A null favorite makes the listener read the state from the reply's favorite field.
        FavorStateListener listener = new FavorStateListener(536, null);
        ImageConfig.getInstance().request(ApiUrls.favoriteCheckUrl, ReplyListener.form("app_id", gameId), listener,
                listener);
    }

    /**
     * 收藏或取消收藏，事件 581
     */
    public void setFavor(long gameId, boolean favor) {
        // Passing favor makes the event report the requested state even when the status is not 1.
        FavorStateListener listener = new FavorStateListener(581, favor);
        ImageConfig.getInstance().request(favor ? ApiUrls.favoriteCreateUrl : ApiUrls.favoriteDestroyUrl,
                ReplyListener.form("app_id", gameId), listener, listener);
    }
}
