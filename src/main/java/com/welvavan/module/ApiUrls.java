/*
 * Builds the full HTTP endpoint strings the app requests by joining one of four base hosts with a
 * fixed path, all during class initialization. The tools and floor hosts switch between test and
 * release addresses on HTApplication.isDebugMode, while the chat and search hosts are fixed, and
 * recommendUrl also branches on HTApplication.productName. Every field is static and set in
 * declaration order, so both application flags must hold their final values before any code first
 * reads a field here. Callers such as GameListManager read a field and hand the string to a
 * request helper; nothing here performs a request.
 */
package com.welvavan.module;

import com.welvavan.HTApplication;

/**
 * Has only static fields and no methods, and is final so it cannot be subclassed; every value is
 * computed once when the class initializes, not on each read.
 */
public final class ApiUrls {
    /**
     * isDebugMode is read only once, when the class first loads. Changing it later does not change
     * any URL built here.
     */
    private static String toolsBaseUrl = HTApplication.isDebugMode ? "http://test.tools.app.example"
            : "http://tools.app.example";
    /**
     * The chat host has no debug variant, so every chat URL below points at the same server in
     * test and release builds.
     */
    private static String chatBaseUrl = "http://server.chat.app.example";
    /**
     * Switched on the same flag as toolsBaseUrl, but the debug and release floor hosts differ in
     * more than a prefix; for example, postListUrl becomes the debug floor host followed by
     * /post/list when isDebugMode is true, and the release floor host followed by the same path
     * otherwise.
     */
    private static String floorBaseUrl = HTApplication.isDebugMode ? "http://test.bbs.app.example"
            : "http://floor.app.example";

    /**
     * Each derived field reads the base fields by simple name, so the base declarations must stay
     * above their users, because Java rejects such a forward reference in a static initializer at
     * compile time. Trace: with isDebugMode true this yields the test tools host plus /area/list,
     * and with it false the release tools host plus the same path.
     */
    public static String areaListUrl = toolsBaseUrl + "/area/list";
    public static String areaIndexUrl = toolsBaseUrl + "/area/index";
    /**
     * The area group has no platform or number suffix, unlike the game and floor groups further
     * down; the text after the host is the whole route, so editing any segment changes which
     * endpoint these fields address.
     */
    public static String areaCategoryListUrl = toolsBaseUrl + "/area/category/list";
    public static String areaTopicListUrl = toolsBaseUrl + "/area/topic/list";
    public static String areaTopicDetailUrl = toolsBaseUrl + "/area/topic/detail";
    public static String areaTopicArticleUrl = toolsBaseUrl + "/area/topic/acticle";
    public static String areaTopicTagUrl = toolsBaseUrl + "/area/topic/tag";
    public static String areaCategoryDetailUrl = toolsBaseUrl + "/area/category/detail";
    public static String areaToolListUrl = toolsBaseUrl + "/area/tool/list";

    // post
    public static String picListUrl = floorBaseUrl + "/pic/list";
    /**
     * In the floor group the first four entries use bare paths, while the entries from
     * categoryDetailUrl on append a fixed /ANDROID/2.0 tail that is part of each literal, not
     * derived from any build setting.
     */
    public static String picDetailListUrl = floorBaseUrl + "/pic/detail/list";
    public static String categoryListUrl = floorBaseUrl + "/category/list";
    public static String postListUrl = floorBaseUrl + "/post/list";
    public static String categoryDetailUrl = floorBaseUrl + "/category/detail/ANDROID/2.0";
    public static String categorySublistUrl = floorBaseUrl + "/category/sublist/ANDROID/2.0";
    public static String categoryForumListUrl = floorBaseUrl + "/category/forum/list/ANDROID/2.0";
    public static String categorySubscribeListUrl = floorBaseUrl + "/category/subscribe/list/ANDROID/2.0";
    public static String categoryVoteListUrl = floorBaseUrl + "/category/vote/list/ANDROID/2.0";
    public static String categoryDarenUrl = floorBaseUrl + "/category/daren/ANDROID/2.0";
    public static String auditCheckUrl = floorBaseUrl + "/audit/check/ANDROID/2.0";
    public static String auditPostUrl = floorBaseUrl + "/audit/post/ANDROID/2.0";
    public static String auditPostSubmitUrl = floorBaseUrl + "/audit/post/submit/ANDROID/2.0";
    public static String complaintUrl = floorBaseUrl + "/complaint/ANDROID/2.0";
    public static String feedbackUrl = floorBaseUrl + "/feedback/ANDROID/2.0";
    public static String categorySubscribeUrl = floorBaseUrl + "/category/subscribe/ANDROID/2.0";
    public static String categoryVoteUrl = floorBaseUrl + "/category/vote/ANDROID/2.0";
    public static String postDetailUrl = floorBaseUrl + "/post/detail/ANDROID/2.0";
    public static String postStatusUrl = floorBaseUrl + "/post/status/ANDROID/2.0";
    public static String postSearchUrl = floorBaseUrl + "/post/search/ANDROID/2.0";
    public static String postCreateUrl = floorBaseUrl + "/post/create/ANDROID/2.0";
    public static String postMoveUrl = floorBaseUrl + "/post/move/ANDROID/2.0";
    public static String postLockUrl = floorBaseUrl + "/post/lock/ANDROID/2.0";
    public static String postUnlockUrl = floorBaseUrl + "/post/unlock/ANDROID/2.0";
    public static String postRemoveUrl = floorBaseUrl + "/post/remove/ANDROID/2.0";
    public static String commentCreateUrl = floorBaseUrl + "/comment/create/ANDROID/2.0";
    public static String commentRemoveUrl = floorBaseUrl + "/comment/remove/ANDROID/2.0";
    public static String creditSendUrl = floorBaseUrl + "/credit/send/ANDROID/2.0";

    // game
    public static String gameDetailUrl = toolsBaseUrl + "/game/detail/ANDROID/3.6";
    /**
     * Picks the path by product: when HTApplication.productName equals "floor" the result is
     * toolsBaseUrl + "/bbs/recommend/ANDROID/3.6", otherwise toolsBaseUrl +
     * "/game/recommend/ANDROID/3.6". productName must be non-null when the class loads, since a
     * null throws during static initialization and every later access to ApiUrls then fails.
     */
    public static String recommendUrl = toolsBaseUrl
            + (HTApplication.productName.equals("floor") ? "/bbs/recommend/ANDROID/3.6"
                    : "/game/recommend/ANDROID/3.6");
    /**
     * Unlike recommendUrl, this menu path stays under /game/ for every product name.
     */
    public static String gameRecommendMenuUrl = toolsBaseUrl + "/game/recommend/menu/ANDROID/3.6";
    public static String gameTabSlideUrl = toolsBaseUrl + "/game/tab/slide/ANDROID/3.6";

    public static String favoriteCheckUrl = toolsBaseUrl + "/game/favorite/check/ANDROID/3.6";
    public static String favoriteCreateUrl = toolsBaseUrl + "/game/favorite/create/ANDROID/3.6";
    public static String favoriteDestroyUrl = toolsBaseUrl + "/game/favorite/destroy/ANDROID/3.6";

    public static String gameAddedUrl = toolsBaseUrl + "/game/added/ANDROID/3.6";

    public static String gameRankUrl = toolsBaseUrl + "/game/rank/ANDROID/3.6";
    public static String adRecommendIndexUrl = toolsBaseUrl + "/ad/recommend/index/ANDROID/3.6";
    public static String adRecommendMenuUrl = toolsBaseUrl + "/ad/recommend/menu/ANDROID/3.6";

    public static String gameCategoryListUrl = toolsBaseUrl + "/game/category/list/ANDROID/3.6";
    public static String gameTabCategoryUrl = toolsBaseUrl + "/game/tab/category/ANDROID/3.6";

    public static String gameCommentListUrl = toolsBaseUrl + "/game/comment/list/ANDROID/3.6";
    public static String gameCommentCreateUrl = toolsBaseUrl + "/game/comment/create/ANDROID/3.6";
    public static String patchaUrl = toolsBaseUrl + "/patcha/ANDROID/3.6";
    public static String versionCheckUrl = toolsBaseUrl + "/version/check/ANDROID/3.6";

    /**
     * Declared in the middle of the class, so it must remain above the two search fields that read
     * it; like chatBaseUrl, it ignores isDebugMode.
     */
    private static String searchBaseUrl = "http://search.app.example";
    /**
     * The search host paths end in /ANDROID/1.1, a tail no other group uses.
     */
    public static String gameSearchUrl = searchBaseUrl + "/game/search/ANDROID/1.1";
    public static String courseSearchUrl = searchBaseUrl + "/course/search/ANDROID/1.1";

    public static String gameTopicDetailUrl = toolsBaseUrl + "/game/topic/detail/ANDROID/3.6";
    public static String favoriteListUrl = toolsBaseUrl + "/game/favorite/list/ANDROID/3.6";

    public static String gameTopicListUrl = toolsBaseUrl + "/game/topic/list/ANDROID/3.6";
    public static String gameDownCountUrl = toolsBaseUrl + "/game/down/count/ANDROID/3.6";
    public static String cloudUrlWrongUrl = toolsBaseUrl + "/cloud/url/wrong";

    // chat
    public static String chatCategoryListUrl = chatBaseUrl + "/chat/category/list/ANDROID/1.0";
    /**
     * Every chat entry ends in /ANDROID/1.0; the tail is written into each string, so changing it
     * means editing each field separately.
     */
    public static String chatListUrl = chatBaseUrl + "/chat/list/ANDROID/1.0";
    public static String chatSearchUrl = chatBaseUrl + "/chat/search/ANDROID/1.0";
    public static String chatInUrl = chatBaseUrl + "/chat/in/ANDROID/1.0";
    public static String chatInfoUrl = chatBaseUrl + "/chat/info/ANDROID/1.0";
    public static String chatBlackAddUrl = chatBaseUrl + "/chat/black/add/ANDROID/1.0";
    public static String chatBlackRemoveUrl = chatBaseUrl + "/chat/black/remove/ANDROID/1.0";
    public static String chatManageAddUrl = chatBaseUrl + "/chat/manage/add/ANDROID/1.0";
    public static String chatManageRemoveUrl = chatBaseUrl + "/chat/manage/remove/ANDROID/1.0";
    public static String chatAddUrl = chatBaseUrl + "/chat/add/ANDROID/1.0";
    public static String chatUpdateUrl = chatBaseUrl + "/chat/update/ANDROID/1.0";

    public static String chatNoticeAddUrl = chatBaseUrl + "/chat/notice/add/ANDROID/1.0";
    public static String chatNoticeUpdateUrl = chatBaseUrl + "/chat/notice/update/ANDROID/1.0";
    public static String chatNoticeListUrl = chatBaseUrl + "/chat/notice/list/ANDROID/1.0";

    public static String chatDetailUrl = chatBaseUrl + "/chat/detail/ANDROID/1.0";
    public static String chatMessageListUrl = chatBaseUrl + "/chat/message/list/ANDROID/1.0";
    public static String chatMessageSendUrl = chatBaseUrl + "/chat/message/send/ANDROID/1.0";

    /**
     * Although named for search, this entry is built on toolsBaseUrl, not searchBaseUrl, so it
     * follows the debug switch.
     */
    public static String searchRecommendListUrl = toolsBaseUrl + "/search/recommend/list/ANDROID/3.6";
    /**
     * The account and user entries sit on the floor host; every account path ends in /ANDROID/2.1,
     * and the user paths end in /ANDROID/2.0 except userCashUrl and userCashListUrl, which also
     * use 2.1.
     */
    public static String accountNickNumUrl = floorBaseUrl + "/account/nick/num/ANDROID/2.1";
    public static String accountNickUpdateUrl = floorBaseUrl + "/account/nick/update/ANDROID/2.1";
    public static String productListUrl = floorBaseUrl + "/product/list/ANDROID/2.0";
    public static String userCashUrl = floorBaseUrl + "/user/cash/ANDROID/2.1";
    public static String userCashListUrl = floorBaseUrl + "/user/cash/list/ANDROID/2.1";
    public static String userInfoUrl = floorBaseUrl + "/user/info/ANDROID/2.0";
    public static String userFollowCheckUrl = floorBaseUrl + "/user/follow/check/ANDROID/2.0";
    public static String userFollowUrl = floorBaseUrl + "/user/follow/ANDROID/2.0";
    public static String accountLoginUrl = floorBaseUrl + "/account/login/ANDROID/2.1";
    public static String accountLoginMiUrl = floorBaseUrl + "/account/login/mi/ANDROID/2.1";
    public static String accountLoginSaveUrl = floorBaseUrl + "/account/login/save/ANDROID/2.1";
    public static String accountRegisterUrl = floorBaseUrl + "/account/register/ANDROID/2.1";
    public static String accountRegisterMiUrl = floorBaseUrl + "/account/register/mi/ANDROID/2.1";
    public static String accountBindQqUrl = floorBaseUrl + "/account/bind/qq/ANDROID/2.1";
    public static String accountPasswordResetUrl = floorBaseUrl + "/account/password/reset/ANDROID/2.1";
    public static String userInfoUpdateUrl = floorBaseUrl + "/user/info/update/ANDROID/2.0";
    public static String userPostListUrl = floorBaseUrl + "/user/post/list/ANDROID/2.0";
    public static String userCommentListUrl = floorBaseUrl + "/user/comment/list/ANDROID/2.0";
    public static String userFollowingListUrl = floorBaseUrl + "/user/following/list/ANDROID/2.0";
    public static String userFollowerListUrl = floorBaseUrl + "/user/follower/list/ANDROID/2.0";
    public static String messageCountUrl = floorBaseUrl + "/message/count/ANDROID/2.0";
    public static String messageHistoryUrl = floorBaseUrl + "/message/history/ANDROID/2.0";
    public static String homeInfoUrl = floorBaseUrl + "/home/info/ANDROID/2.0";
    public static String deviceBindUrl = floorBaseUrl + "/device/bind/ANDROID/2.0";
    public static String deviceUserBindUrl = floorBaseUrl + "/device/user/bind/ANDROID/2.0";
    public static String uploadImageUrl = floorBaseUrl + "/upload/image/ANDROID/2.0";

    /**
     * The ring entries, like the gift and tab entries after them, use toolsBaseUrl with a
     * /ANDROID/3.6 tail.
     */
    public static String ringRecommendIndexUrl = toolsBaseUrl + "/ring/recommend/index/ANDROID/3.6";
    public static String ringHotListUrl = toolsBaseUrl + "/ring/hot/list/ANDROID/3.6";
    public static String ringNewsListUrl = toolsBaseUrl + "/ring/news/list/ANDROID/3.6";
    public static String ringFavoriteListUrl = toolsBaseUrl + "/ring/favorite/list/ANDROID/3.6";
    public static String ringListUrl = toolsBaseUrl + "/ring/list/ANDROID/3.6";
    public static String ringCountUrl = toolsBaseUrl + "/ring/count/ANDROID/3.6";
    public static String ringFavoriteAddUrl = toolsBaseUrl + "/ring/favorite/add/ANDROID/3.6";
    public static String ringFavoriteDelUrl = toolsBaseUrl + "/ring/favorite/del/ANDROID/3.6";
    public static String ringListSearchUrl = toolsBaseUrl + "/ring/list/search/ANDROID/3.6";

    public static String giftListUrl = toolsBaseUrl + "/gift/list/ANDROID/3.6";
    public static String giftCodeGetUrl = toolsBaseUrl + "/gift/code/get/ANDROID/3.6";

    public static String gameTabEmulatorUrl = toolsBaseUrl + "/game/tab/emulator/ANDROID/3.6";
    public static String gameTabGameUrl = toolsBaseUrl + "/game/tab/game/ANDROID/3.6";
    /**
     * Only this field and the two below are final; every other public URL here can be reassigned
     * at run time, and such an assignment changes that one field without rebuilding any other.
     */
    public static final String gameTabToolUrl = toolsBaseUrl + "/game/tab/tool/ANDROID/3.6";
    public static final String gameTabMovieUrl = toolsBaseUrl + "/game/tab/movie/ANDROID/3.6";
    public static final String gameTabQualityUrl = toolsBaseUrl + "/game/tab/quality/ANDROID/3.6";
}
