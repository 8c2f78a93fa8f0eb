package com.welvavan.stubserver;

import com.welvavan.stubserver.StubServer.Data;
import com.welvavan.stubserver.StubServer.Refusal;
import com.welvavan.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the resource server tools.app.example and the search server search.app.example:
 * games with their lists, categories, topics, details, gifts, favourites and comments (with a
 * captcha for new users), the game zones, ringtones and the version check.
 */
final class Tools {

    static final String T = "tools.app.example";
    static final String S = "search.app.example";
    /** Users below this level type a captcha with each game comment. */
    static final int CAPTCHA_LEVEL = 3;
    /** The captcha waiting for each session key, and the code drawn under each image token. */
    static final Map<String, String> captchas = new HashMap<String, String>();
    static final Map<String, String> captchaImages = new HashMap<String, String>();

    private Tools() {
    }

    static void register() {
        registerGames();
        registerZones();
        registerRings();
    }

    private static void registerGames() {
        StubServer.Handler recommend = r -> gamePage(r, Data.desc(Data.where(Data.all("games"), "_recommend", true), "_added"))
            .put("postList", r.i("start", 0) == 0 ? posts() : new JSONArray());
        StubServer.route(T, "/game/recommend", recommend);
        StubServer.route(T, "/bbs/recommend", recommend);
        StubServer.route(T, "/game/recommend/menu", r -> new JSONObject().put("slidelist", Data.views(Data.all("slides"), Data::out)));
        StubServer.route(T, "/ad/recommend/index", r -> new JSONObject().put("bannerlist", Data.views(Data.all("banners"), Data::out)));
        StubServer.route(T, "/game/tab/quality", r -> gamePage(r, Data.desc(Data.where(Data.all("games"), "_quality", true), "_downs")));
        StubServer.route(T, "/game/added", r -> gamePage(r, Data.desc(Data.all("games"), "_added")));
        StubServer.route(T, "/game/rank", r -> gamePage(r, Data.desc(Data.all("games"), "_downs")));
        StubServer.route(T, "/game/tab/category", r -> new JSONObject()
            .put("catelist", Data.views(Data.all("gamecates"), c -> Data.view(c, "cateid>cateID", "catename>title", "imgurl>imgUrl").put("cateType", 1))));
        StubServer.route(T, "/game/category/list", r -> {
            // the categories and zones (type 1 and 0), and one page of the games of cat_id in
            // type_id, the newest first for tag 1, the most downloaded for tag 2
            List<JSONObject> games = r.p.containsKey("cat_id")
                ? Data.where(Data.all("games"), r.l("type_id") == 0 ? "_area" : "_cate", r.l("cat_id")) : new ArrayList<JSONObject>();
            return gamePage(r, Data.desc(games, r.l("tag") == 2 ? "_downs" : "_added"))
                .put("categorylist", Data.views(Data.all("gamecates"), Data::out))
                .put("arealist", Data.views(Data.all("areas"), a -> new JSONObject().put("cateid", a.getLong("id"))
                    .put("catename", a.getString("areaName")).put("imgurl", a.getString("logo"))));
        });
        StubServer.route(S, "/game/search", r -> gamePage(r, Data.desc(Data.search(Data.all("games"), r.s("keyword"),
            "apptitle", "shortdesc", "appdesc"), "_downs")));
        StubServer.route(T, "/game/topic/list", r -> {
            JSONObject answer = Data.page(new JSONObject(), "topiclist", Data.all("gametopics"), r, true, Data::out);
            return answer.put("topics", answer.get("topiclist"));
        });
        StubServer.route(T, "/game/topic/detail", r -> {
            JSONObject topic = Data.get("gametopics", "topicid", r.l("topic_id"));
            List<JSONObject> games = new ArrayList<JSONObject>();
            for (JSONObject g : Data.all("games"))
                if (Data.has(g.optJSONArray("_topics"), r.l("topic_id")))
                    games.add(g);
            // all of the topic's games: the reply (ResourceTopicInfo) has no paging
            return new JSONObject().put("topicInfo", Data.out(topic)).put("applist", Data.views(games, Tools::game));
        });
        StubServer.route(T, "/game/detail", r -> {
            JSONObject g = Data.get("games", "appid", r.l("app_id"));
            JSONArray similar = new JSONArray();
            for (JSONObject o : Data.where(Data.all("games"), "_cate", g.getLong("_cate")))
                if (o != g)
                    similar.put(new JSONObject().put("appid", String.valueOf(o.getLong("appid"))).put("apptitle", o.getString("apptitle"))
                        .put("applogo", o.getString("applogo")));
            return new JSONObject().put("gameinfo", game(g)).put("similarList", similar);
        });
        StubServer.route(T, "/gift/list", r -> {
            JSONObject me = r.user();
            return new JSONObject().put("giftlist", Data.views(Data.where(Data.all("gifts"), "appId", r.l("game_id")),
                g -> Data.out(g).put("isGet", me != null && Data.has(g.optJSONArray("_got"), me.getLong("userID")) ? 1 : 0)));
        });
        StubServer.route(T, "/game/favorite/check", r -> new JSONObject()
            .put("favorite", Data.has(r.login().optJSONArray("_favors"), r.l("app_id")) ? 1 : 0));
        StubServer.route(T, "/game/favorite/create", r -> favor(r, "_favors", Data.get("games", "appid", r.l("app_id")).getLong("appid"), true));
        StubServer.route(T, "/game/favorite/destroy", r -> favor(r, "_favors", r.l("app_id"), false));
        StubServer.route(T, "/game/favorite/list", r -> {
            // favor_id names whose favourites, 0 for the user's own
            JSONObject owner = r.l("favor_id") == 0 ? r.login() : Data.get("users", "userID", r.l("favor_id"));
            List<JSONObject> games = new ArrayList<JSONObject>();
            JSONArray ids = owner.optJSONArray("_favors");
            for (int i = 0; ids != null && i < ids.length(); i++)
                games.add(Data.find("games", "appid", ids.getLong(i)));
            return gamePage(r, games);
        });
        StubServer.route(T, "/game/down/count", r -> {
            JSONObject g = Data.get("games", "appid", r.l("app_id"));
            g.put("_downs", g.optLong("_downs") + 1);
            return new JSONObject();
        });
        StubServer.route(T, "/cloud/url/wrong", r -> {
            Data.get("games", "appid", r.l("app_id"));
            Data.table("wronglinks").put(new JSONObject().put("app", r.l("app_id")).put("url", r.s("url")));
            return new JSONObject();
        });
        StubServer.route(T, "/game/tab/game", r -> new JSONObject().put("blocklist", blocks(1)));
        StubServer.route(T, "/game/tab/tool", r -> new JSONObject().put("blocklist", blocks(2)));
        StubServer.route(T, "/game/tab/movie", r -> new JSONObject()
            .put("gameapps", Data.views(Data.desc(Data.where(Data.all("games"), "_type", 3), "_added"), Tools::game)));
        StubServer.route(T, "/game/tab/emulator", r -> new JSONObject().put("emulatorlist", Data.views(Data.all("emulators"), Data::out)));
        StubServer.route(T, "/game/comment/list", r -> Data.page(new JSONObject(), "comments",
            Data.desc(Data.where(Data.all("gamecomments"), "_app", r.l("app_id")), "createTime"), r, false, Forum::comment));
        StubServer.route(T, "/game/comment/create", r -> {
            JSONObject me = r.login();
            Data.get("games", "appid", r.l("app_id"));
            if (r.s("detail").trim().isEmpty())
                throw new Refusal(105, "内容不能为空");
            if (me.getInt("level") < CAPTCHA_LEVEL && !r.s("patcha").equalsIgnoreCase(captchas.remove(r.s("_key"))))
                throw new Refusal(106, "验证码错误");
            if (r.l("comment_id") != 0)
                Data.get("gamecomments", "commentID", r.l("comment_id"));
            Data.table("gamecomments").put(new JSONObject().put("commentID", Data.nextId("gamecomments", "commentID"))
                .put("_app", r.l("app_id")).put("_user", me.getLong("userID")).put("text", r.s("detail"))
                .put("createTime", System.currentTimeMillis()).put("_ref", r.l("comment_id")));
            return new JSONObject().put("msg", "评论成功");
        });
        StubServer.route(T, "/patcha", r -> {
            // a fresh code for the session, drawn by the image that url names; none for higher levels
            JSONObject me = r.user();
            if (me != null && me.getInt("level") >= CAPTCHA_LEVEL)
                return new JSONObject().put("url", "");
            String code = String.valueOf(1000 + new Random().nextInt(9000));
            String token = Long.toHexString(new Random().nextLong() & Long.MAX_VALUE);
            captchas.put(r.s("_key"), code);
            captchaImages.put(token, code);
            return new JSONObject().put("url", "http://img.app.example/patcha/" + token + ".png");
        });
        StubServer.route(T, "/version/check", r -> {
            // the newest version of the product, with its url when the app's version is older
            JSONObject latest = Data.find("versions", "product", r.s("product"));
            if (latest == null || compare(latest.getString("version"), r.s("version")) <= 0)
                return new JSONObject().put("version", r.s("version")).put("url", "");
            return new JSONObject().put("version", latest.getString("version")).put("url", latest.getString("url"));
        });
        StubServer.route(S, "/course/search", r -> Data.page(new JSONObject(), "links",
            Data.search(Data.all("courses"), r.s("keyword"), "title"), r, false, Data::out));
    }

    private static void registerZones() {
        StubServer.route(T, "/area/list", r -> new JSONObject().put("arealist", Data.views(Data.all("areas"), Data::out)));
        StubServer.route(T, "/area/index", r -> {
            // the articles of the zone's topics under the zone's menu
            JSONObject area = Data.get("areas", "id", r.l("area_id"));
            List<JSONObject> articles = new ArrayList<JSONObject>();
            for (JSONObject t : Data.where(Data.all("areatopics"), "_area", area.getLong("id")))
                articles.addAll(Data.where(Data.all("articles"), "_topic", t.getLong("id")));
            return Data.page(new JSONObject().put("menulist", area.getJSONArray("_menu")), "articlelist", articles, r, true, Data::out);
        });
        StubServer.route(T, "/area/topic/list", r -> Data.page(new JSONObject(), "topiclist",
            Data.where(Data.where(Data.all("areatopics"), "_area", r.l("area_id")), "_parent", 0), r, true, Data::out));
        StubServer.route(T, "/area/tool/list", r -> new JSONObject().put("data", Data.views(Data.all("tools"), Data::out)));
        StubServer.route(T, "/area/category/list", r -> new JSONObject()
            .put("categorylist", Data.views(Data.where(Data.all("areacates"), "_area", r.l("area_id")), Data::out)));
        StubServer.route(T, "/area/topic/tag", r -> topic(r).put("topiclist",
            Data.views(Data.where(Data.all("areatopics"), "_parent", r.l("topic_id")), Tools::summary)));
        StubServer.route(T, "/area/topic/detail", r -> Data.page(topic(r).put("topiclist",
            Data.views(Data.where(Data.all("areatopics"), "_parent", r.l("topic_id")), Tools::summary)),
            "articlelist", Data.where(Data.all("articles"), "_topic", r.l("topic_id")), r, true,
            a -> new JSONObject().put("title", a.getString("title")).put("desc", a.getString("desc")).put("logo", a.getString("logo"))));
        StubServer.route(T, "/area/topic/acticle", r -> Data.page(topic(r), "articlelist",
            Data.where(Data.all("articles"), "_topic", r.l("topic_id")), r, true, Data::out));
    }

    private static void registerRings() {
        StubServer.route(T, "/ring/recommend/index", r -> ringPage(r, Data.desc(Data.where(Data.all("rings"), "_recommend", true), "_added")));
        StubServer.route(T, "/ring/hot/list", r -> ringPage(r, Data.desc(Data.all("rings"), "playCount")));
        StubServer.route(T, "/ring/news/list", r -> ringPage(r, Data.desc(Data.all("rings"), "_added")));
        StubServer.route(T, "/ring/favorite/list", r -> {
            List<JSONObject> rings = new ArrayList<JSONObject>();
            JSONArray ids = r.login().optJSONArray("_rings");
            for (int i = 0; ids != null && i < ids.length(); i++)
                rings.add(Data.find("rings", "id", ids.getLong(i)));
            return ringPage(r, rings);
        });
        StubServer.route(T, "/ring/favorite/add", r -> favor(r, "_rings", Data.get("rings", "id", r.l("ring_id")).getLong("id"), true));
        StubServer.route(T, "/ring/favorite/del", r -> favor(r, "_rings", r.l("ring_id"), false));
        StubServer.route(T, "/ring/count", r -> {
            JSONObject ring = Data.get("rings", "id", r.l("ring_id"));
            ring.put("playCount", ring.getLong("playCount") + 1);
            return new JSONObject();
        });
    }

    /** The GameInfo keys of a game: its category's name and whether it has gifts. */
    static JSONObject game(JSONObject g) throws JSONException {
        JSONObject cate = Data.find("gamecates", "cateid", g.optLong("_cate"));
        return Data.out(g).put("categoryname", cate == null ? "" : cate.getString("catename"))
            .put("isGift", Data.where(Data.all("gifts"), "appId", g.getLong("appid")).isEmpty() ? 0 : 1);
    }

    private static JSONObject gamePage(Req r, List<JSONObject> games) throws JSONException {
        return Data.page(new JSONObject(), "gameapps", games, r, true, Tools::game);
    }

    /** The forum's topics with pictures, shown among the recommended games (GamePostInfo). */
    private static JSONArray posts() throws JSONException {
        JSONArray posts = new JSONArray();
        for (JSONObject t : Data.desc(Data.where(Data.all("topics"), "_state", 1), "activeTime")) {
            JSONArray images = t.optJSONArray("images");
            if (images == null || images.length() == 0)
                continue;
            JSONObject cate = Data.find("categories", "categoryID", t.getLong("_cat"));
            posts.put(new JSONObject().put("postid", t.getLong("postID")).put("cateid", t.getLong("_cat"))
                .put("position", 3 * (posts.length() + 1)).put("posttitle", t.getString("title"))
                .put("catetitle", cate.getString("title")).put("imgurl", images.getString(0)).put("desc", t.getString("detail"))
                .put("createTime", String.valueOf(t.getLong("createTime"))).put("openType", 1));
        }
        return posts;
    }

    /** The tab's blocks: one per category of games of the type, with its most downloaded. */
    private static JSONArray blocks(int type) throws JSONException {
        JSONArray blocks = new JSONArray();
        for (JSONObject c : Data.all("gamecates")) {
            List<JSONObject> games = Data.desc(Data.where(Data.where(Data.all("games"), "_type", type), "_cate", c.getLong("cateid")), "_downs");
            if (!games.isEmpty())
                blocks.put(new JSONObject().put("title", c.getString("catename")).put("typeid", c.getLong("cateid")).put("type", 1)
                    .put("applist", Data.views(games.subList(0, Math.min(4, games.size())), Tools::game)));
        }
        return blocks;
    }

    /** The zone topic of topic_id as "topic" (ZoneSummaryItem), an article that opens a nest too. */
    private static JSONObject topic(Req r) throws JSONException, Refusal {
        JSONObject t = Data.find("areatopics", "id", r.l("topic_id"));
        if (t == null)
            t = Data.get("articles", "id", r.l("topic_id"));
        return new JSONObject().put("topic", summary(t));
    }

    private static JSONObject summary(JSONObject t) throws JSONException {
        return new JSONObject().put("id", t.getLong("id")).put("name", t.optString("name", t.optString("title")))
            .put("desc", t.getString("desc")).put("logo", t.getString("logo"));
    }

    /** Puts id into the logged-in user's list, or takes it out. */
    private static JSONObject favor(Req r, String list, long id, boolean on) throws JSONException, Refusal {
        Data.mark(r.login(), list, id, on);
        return new JSONObject();
    }

    private static JSONObject ringPage(Req r, List<JSONObject> rings) throws JSONException {
        JSONObject me = r.user();
        return Data.page(new JSONObject(), "ringlist", rings, r, true,
            g -> Data.out(g).put("isfavorite", me != null && Data.has(me.optJSONArray("_rings"), g.getLong("id")) ? 1 : 0));
    }

    /** Compares dotted versions part by part; a part that is no number counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }
}
