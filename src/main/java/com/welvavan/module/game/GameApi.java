/*
 * Issues the resource page's requests for lists, banners, menus, search, topics and gifts. Each
 * request builds a ReplyListener from an event id, a reply class and flags, and that listener
 * parses the reply and posts the event. Paged lists go through post, which turns alternating name
 * and value pairs into a form body. The menu, banner and category requests send no body, and
 * search puts its parameters into the url instead.
 */
package com.welvavan.module.game;

import static com.welvavan.module.ReplyListener.DATA;
import static com.welvavan.module.ReplyListener.SUCC;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;
import com.welvavan.module.area.GiftListInfo;
import com.welvavan.module.resource.ResourceCateData;
import com.welvavan.module.topic.TopicList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 资源列表请求类
 * 职责：
 * 1. 请求资源页的各个列表、横幅和菜单
 * 2. 把解析好的数据以 GameListEvent 发给界面
 * Lists are paged by start and count; the reply's start is the offset of the next page.
 */
public final class GameApi {

    private static GameApi instance = null;

    /**
     * Created on first use; synchronized so that concurrent first callers share one instance.
     */
    public synchronized static GameApi getInstance() {
        if (instance == null) {
            instance = new GameApi();
        }
        return instance;
    }

    private static void post(String url, ReplyListener listener, Object... pairs) {
        // The same listener is passed as both the success and the error callback, and pairs must
        // alternate between name and value.
        ImageConfig.getInstance().request(url, ReplyListener.form(pairs), listener, listener);
    }

    /**
     * 推荐列表，事件 533
     */
    public void requestRecommendList(int start, int count) {
        post(ApiUrls.recommendUrl, new ReplyListener(533, ResourceRecommendData.class, SUCC, DATA),
                "start", start, "count", count);
    }

    /**
     * 推荐页顶部的滑动菜单，事件 577
     */
    public void requestGameMenu() {
        // This request shares event 577 with requestIccResource, which posts a
        // ResourceRecommendData instead of GameMenuData.
        ReplyListener listener = new ReplyListener(577, GameMenuData.class, DATA);
        ImageConfig.getInstance().request(ApiUrls.gameRecommendMenuUrl, listener, listener);
    }

    /**
     * 列表上方的广告横幅，事件 578
     */
    public void requestExtraData() {
        // This request shares event 578 with requestCategoryList, which posts a ResourceCateData
        // instead of GameBannerInfo.
        ReplyListener listener = new ReplyListener(578, GameBannerInfo.class, DATA);
        ImageConfig.getInstance().request(ApiUrls.adRecommendIndexUrl, listener, listener);
    }

    /**
     * The list of the icc build's home page, event 577.
     */
    public void requestIccResource(int start, int count) {
        // The url and reply class are the same as requestRecommendList's, but the event is 577 and
        // SUCC is not passed.
        post(ApiUrls.recommendUrl, new ReplyListener(577, ResourceRecommendData.class, DATA),
                "start", start, "count", count);
    }

    /**
     * 精品列表，事件 553
     */
    public void requestFineResource(int start, int count) {
        post(ApiUrls.gameTabQualityUrl, new ReplyListener(553, ResourceRecommendData.class, SUCC, DATA),
                "start", start, "count", count);
    }

    /**
     * 最新更新列表，事件 537
     */
    public void requestLatest(int start, int count) {
        post(ApiUrls.gameAddedUrl, new ReplyListener(537, ResourceRecommendData.class, SUCC, DATA),
                "start", start, "count", count);
    }

    /**
     * 排行榜，事件 538
     */
    public void requestRankList(int start, int count) {
        post(ApiUrls.gameRankUrl, new ReplyListener(538, ResourceRecommendData.class, SUCC, DATA),
                "start", start, "count", count);
    }

    /**
     * 分类列表，事件 578
     */
    public void requestCategoryList() {
        ReplyListener listener = new ReplyListener(578, ResourceCateData.class, SUCC, DATA);
        ImageConfig.getInstance().request(ApiUrls.gameTabCategoryUrl, listener, listener);
    }

    /**
     * One category's games; tag 1 is the newest, 2 the hottest. Event 539 echoes catId, typeId
     * and tag, so each category page takes only its own list.
     */
    public void requestResourceList(long catId, long typeId, long tag, int start, int count) {
        // The three ids go into both the listener and the form, so the reply can be matched to the
        // request that asked for it.
        post(ApiUrls.gameCategoryListUrl, new ReplyListener(539, ResourceRecommendData.class, DATA, catId, typeId, tag),
                "cat_id", catId, "type_id", typeId, "tag", tag, "start", start, "count", count);
    }

    /**
     * 搜索资源，事件 540 带回关键字
     */
    public void searchResource(String keyword, int start, int count) throws UnsupportedEncodingException {
        // The keyword is URL-encoded as UTF-8, so spaces and non-ASCII text survive in the query;
        // for example, "a b" becomes "a+b". Every Java platform supports UTF-8, so the declared
        // exception comes from the signature of URLEncoder.encode.
        String url = ApiUrls.gameSearchUrl + "?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&start=" + start
                + "&count=" + count;
        ReplyListener listener = new ReplyListener(540, ResourceRecommendData.class, DATA, keyword);
        ImageConfig.getInstance().request(url, listener, listener);
    }

    /**
     * 专题列表，事件 579
     */
    public void requestTopics(int start, int count) {
        post(ApiUrls.gameTopicListUrl, new ReplyListener(579, TopicList.class, SUCC, DATA),
                "start", start, "count", count);
    }

    /**
     * 游戏礼包，事件 556
     */
    public void requestGiftPackages(long gameId) {
        // Not paged: the only value sent is game_id.
        post(ApiUrls.giftListUrl, new ReplyListener(556, GiftListInfo.class, SUCC, DATA), "game_id", gameId);
    }

    /**
     * The resources kept under one favourite id, event 535.
     */
    public void loadFavorList(int start, int count, long favorId) {
        // Paged like the other lists, with favor_id added to the form.
        post(ApiUrls.favoriteListUrl, new ReplyListener(535, ResourceRecommendData.class, SUCC, DATA),
                "start", start, "count", count, "favor_id", favorId);
    }
}
