package com.welvavan.stubserver;

import com.welvavan.stubserver.StubServer.Data;
import com.welvavan.stubserver.StubServer.Refusal;
import com.welvavan.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the forum part of floor.app.example: boards with subscriptions and votes, board
 * experts, topics (listed, searched, read, posted, edited, moved, locked, removed), their comments,
 * the review queue, reports, hulu gifts and the photo wall.
 */
final class Forum {

    static final String F = "floor.app.example";
    /** Topics of users below this level wait in the review queue. */
    static final int REVIEW_LEVEL = 3;
    /** Topic states: waiting for review, published, refused, removed. */
    static final int PENDING = 0, PUBLISHED = 1, DENIED = 2, REMOVED = 3;

    private Forum() {
    }

    static void register() {
        registerBoards();
        registerTopics();
        StubServer.route(F, "/pic/list", r -> Data.page(new JSONObject(), "folderlist", Data.all("photos"), r, true, Data::out));
        StubServer.route(F, "/pic/detail/list", r -> {
            JSONObject folder = Data.get("photos", "folderId", r.l("folder_id"));
            JSONArray all = folder.getJSONArray("_images");
            JSONArray urls = new JSONArray();
            for (int i = r.i("start", 0); i < all.length() && i < r.i("start", 0) + r.i("count", 20); i++)
                urls.put(all.getString(i));
            return new JSONObject().put("title", folder.getString("name")).put("imagelist", urls);
        });
    }

    private static void registerBoards() {
        StubServer.route(F, "/category/list", r -> {
            // a user's subscribed boards, the top boards for a guest, and the hottest topic
            JSONObject me = r.user();
            List<JSONObject> boards = new ArrayList<JSONObject>();
            for (JSONObject c : Data.all("categories"))
                if (me == null ? c.getLong("_parent") == 0 : Data.has(me.optJSONArray("_subs"), c.getLong("categoryID")))
                    boards.add(c);
            JSONObject answer = new JSONObject().put("categories", Data.views(boards, c -> board(c, me)));
            List<JSONObject> hot = Data.desc(Data.where(Data.all("topics"), "_state", PUBLISHED), "hit");
            if (!hot.isEmpty())
                answer.put("topic", topic(hot.get(0)));
            return answer;
        });
        StubServer.route(F, "/category/sublist", r -> boards(r, "_parent", r.l("cat_id")));
        StubServer.route(F, "/category/detail", r -> new JSONObject()
            .put("category", board(Data.get("categories", "categoryID", r.l("cat_id")), r.user())));
        StubServer.route(F, "/category/forum/list", r -> new JSONObject().put("forums", Data.views(Data.all("forums"), Data::out)));
        StubServer.route(F, "/category/subscribe/list", r -> boards(r, "_forum", r.l("fum_id")));
        // boards up for a vote are not opened yet: they have no parent (-1)
        StubServer.route(F, "/category/vote/list", r -> boards(r, "_parent", -1));
        StubServer.route(F, "/category/subscribe", r -> {
            JSONObject me = r.login();
            long id = Data.get("categories", "categoryID", r.l("cat_id")).getLong("categoryID");
            boolean on = !Data.has(me.optJSONArray("_subs"), id);
            Data.mark(me, "_subs", id, on);
            return new JSONObject().put("subscribe", on);
        });
        StubServer.route(F, "/category/vote", r -> {
            JSONObject me = r.login();
            JSONObject board = Data.get("categories", "categoryID", r.l("cat_id"));
            if (board.getLong("_parent") != -1)
                throw new Refusal(108, "该版块已开放");
            if (Data.has(board.optJSONArray("_votes"), me.getLong("userID")))
                throw new Refusal(108, "你已经投过票了");
            Data.mark(board, "_votes", me.getLong("userID"), true);
            return new JSONObject();
        });
        StubServer.route(F, "/category/daren", r -> {
            // experts of a board ranked by this week's posts; flag: rising against last week
            List<JSONObject> ranked = new ArrayList<JSONObject>();
            for (JSONObject d : Data.desc(Data.where(Data.all("darens"), "_cat", r.l("cat_id")), "weektotal"))
                ranked.add(new JSONObject().put("lasttotal", d.getLong("lasttotal")).put("weektotal", d.getLong("weektotal"))
                    .put("flag", d.getLong("weektotal") >= d.getLong("lasttotal")).put("seq", ranked.size() + 1)
                    .put("user", Account.base(Data.find("users", "userID", d.getLong("_user")))));
            return Data.page(new JSONObject(), "darens", ranked, r, false, Data::out);
        });
    }

    private static void registerTopics() {
        StubServer.route(F, "/post/list", r -> {
            // sort_by 0: last active, 1: newest, 2: most read
            JSONObject board = Data.get("categories", "categoryID", r.l("cat_id"));
            String key = new String[] {"activeTime", "createTime", "hit"}[Math.min(2, Math.max(0, r.i("sort_by", 0)))];
            List<JSONObject> topics = Data.desc(Data.where(published(), "_cat", board.getLong("categoryID")), key);
            return Data.page(new JSONObject(), "posts", topics, r, false, Forum::topic).put("tags", board.optJSONArray("_tags"));
        });
        StubServer.route(F, "/post/search", r -> {
            JSONObject board = Data.get("categories", "categoryID", r.l("cat_id"));
            if (r.login().getInt("level") < board.getInt("isSearch"))
                throw new Refusal(107, "搜索只对" + board.getInt("isSearch") + "级以上用户开放");
            List<JSONObject> topics = Data.search(Data.where(published(), "_cat", board.getLong("categoryID")), r.s("keyword"), "title", "detail");
            return Data.page(new JSONObject(), "posts", Data.desc(topics, "activeTime"), r, false, Forum::topic);
        });
        StubServer.route(F, "/post/detail", r -> {
            // reading the first page counts a view
            JSONObject t = live(r.l("post_id"));
            if (r.i("start", 0) == 0)
                t.put("hit", t.getLong("hit") + 1);
            return Data.page(new JSONObject().put("post", topic(t)), "comments",
                Data.where(Data.all("comments"), "_post", t.getLong("postID")), r, false, Forum::comment);
        });
        StubServer.route(F, "/post/create", r -> {
            // a new topic (post_id 0) or the author's edit of one
            JSONObject me = r.login();
            JSONObject board = Data.get("categories", "categoryID", r.l("cat_id"));
            // the detail may be empty: a wish goes with its title alone
            if (r.s("title").trim().isEmpty())
                throw new Refusal(105, "标题不能为空");
            long now = System.currentTimeMillis();
            JSONObject t;
            if (r.l("post_id") != 0) {
                t = live(r.l("post_id"));
                if (t.getLong("_user") != me.getLong("userID") && !moderates(me, t))
                    throw new Refusal(107, "只能修改自己的帖子");
            } else {
                t = new JSONObject().put("postID", Data.nextId("topics", "postID")).put("createTime", now).put("hit", 0)
                    .put("commentCount", 0).put("line", 0).put("_user", me.getLong("userID"))
                    .put("_state", me.getInt("level") < REVIEW_LEVEL ? PENDING : PUBLISHED);
                Data.table("topics").put(t);
            }
            t.put("title", r.s("title")).put("detail", r.s("detail")).put("images", list(r.s("images"))).put("activeTime", now)
                .put("_cat", board.getLong("categoryID")).put("_tag", r.l("tag_id"));
            return new JSONObject().put("msg", t.getInt("_state") == PENDING ? "发帖成功，审核后显示" : "发帖成功");
        });
        StubServer.route(F, "/comment/create", r -> {
            JSONObject me = r.login();
            JSONObject t = live(r.l("post_id"));
            if (t.optBoolean("_locked"))
                throw new Refusal(117, "帖子已锁定，不能回复");
            if (r.s("text").trim().isEmpty())
                throw new Refusal(105, "内容不能为空");
            if (r.l("comment_id") != 0)
                Data.get("comments", "commentID", r.l("comment_id"));
            long now = System.currentTimeMillis();
            Data.table("comments").put(new JSONObject().put("commentID", Data.nextId("comments", "commentID"))
                .put("text", r.s("text")).put("createTime", now).put("_post", t.getLong("postID"))
                .put("_user", me.getLong("userID")).put("_ref", r.l("comment_id")).put("_images", list(r.s("images"))));
            t.put("commentCount", t.getLong("commentCount") + 1).put("activeTime", now);
            return new JSONObject().put("msg", "回复成功");
        });
        StubServer.route(F, "/post/status", r -> {
            // bit 1: locked, bit 2: the user moderates the topic's board
            JSONObject t = live(r.l("post_id"));
            return new JSONObject().put("state", (t.optBoolean("_locked") ? 1 : 0) | (moderates(r.login(), t) ? 2 : 0));
        });
        StubServer.route(F, "/post/lock", r -> lock(r, true));
        StubServer.route(F, "/post/unlock", r -> lock(r, false));
        StubServer.route(F, "/post/move", r -> {
            JSONObject t = moderated(r);
            t.put("_cat", Data.get("categories", "categoryID", r.l("cat_id")).getLong("categoryID"));
            return new JSONObject();
        });
        StubServer.route(F, "/post/remove", r -> {
            JSONObject me = r.login();
            JSONObject t = live(r.l("post_id"));
            if (t.getLong("_user") != me.getLong("userID") && !moderates(me, t))
                throw new Refusal(107, "没有删除权限");
            t.put("_state", REMOVED);
            return new JSONObject();
        });
        StubServer.route(F, "/comment/remove", r -> {
            JSONObject me = r.login();
            JSONObject c = Data.get("comments", "commentID", r.l("comment_id"));
            JSONObject t = Data.find("topics", "postID", c.getLong("_post"));
            if (c.getLong("_user") != me.getLong("userID") && !moderates(me, t))
                throw new Refusal(107, "没有删除权限");
            Data.table("comments").remove(Data.all("comments").indexOf(c));
            t.put("commentCount", Math.max(0, t.getLong("commentCount") - 1));
            return new JSONObject();
        });
        StubServer.route(F, "/credit/send", r -> {
            // hulu from the reader to the topic's author
            JSONObject me = r.login();
            JSONObject t = live(r.l("post_id"));
            long count = r.l("count");
            if (count <= 0)
                throw new Refusal(105, "数量不对");
            if (t.getLong("_user") == me.getLong("userID"))
                throw new Refusal(107, "不能给自己送葫芦");
            if (me.getLong("credits") < count)
                throw new Refusal(114, "葫芦不足");
            JSONObject author = Data.find("users", "userID", t.getLong("_user"));
            me.put("credits", me.getLong("credits") - count);
            author.put("credits", author.getLong("credits") + count);
            Data.table("huluLog").put(new JSONObject().put("post", t.getLong("postID")).put("from", me.getLong("userID"))
                .put("count", count).put("reason", r.s("reason")));
            return new JSONObject().put("msg", "赠送成功");
        });
        StubServer.route(F, "/audit/check", r -> new JSONObject().put("showAudit", !boardsOf(r.login()).isEmpty()));
        StubServer.route(F, "/audit/post", r -> {
            // the first pending topic after post_id in a board that the user moderates
            List<Long> boards = boardsOf(r.login());
            JSONObject answer = new JSONObject();
            for (JSONObject t : Data.where(Data.all("topics"), "_state", PENDING))
                if (t.getLong("postID") > r.l("post_id") && boards.contains(t.getLong("_cat"))) {
                    answer.put("post", topic(t));
                    break;
                }
            return answer;
        });
        StubServer.route(F, "/audit/post/submit", r -> {
            JSONObject t = moderated(r);
            if (t.getInt("_state") != PENDING)
                throw new Refusal(108, "该帖已审核");
            t.put("_state", r.i("action", 0) == 1 ? PUBLISHED : DENIED).put("activeTime", System.currentTimeMillis());
            return new JSONObject();
        });
        StubServer.route(F, "/complaint", r -> {
            JSONObject user = r.login();
            if (r.l("type") == 2)
                live(r.l("target_id"));
            else
                Data.get("comments", "commentID", r.l("target_id"));
            Data.table("complaints").put(new JSONObject().put("type", r.l("type")).put("target", r.l("target_id"))
                .put("reason", r.l("reason")).put("_user", user.getLong("userID")));
            return new JSONObject();
        });
    }

    static List<JSONObject> published() {
        return Data.where(Data.all("topics"), "_state", PUBLISHED);
    }

    /** A topic that has not been removed. */
    private static JSONObject live(long postId) throws Refusal {
        JSONObject t = Data.find("topics", "postID", postId);
        if (t == null || t.optInt("_state") == REMOVED)
            throw new Refusal(104, "帖子不存在或已删除");
        return t;
    }

    private static List<Long> boardsOf(JSONObject user) {
        List<Long> boards = new ArrayList<Long>();
        for (JSONObject c : Data.all("categories"))
            if (Data.has(c.optJSONArray("_moderators"), user.optLong("userID")))
                boards.add(c.optLong("categoryID"));
        return boards;
    }

    private static boolean moderates(JSONObject user, JSONObject topic) {
        return boardsOf(user).contains(topic.optLong("_cat"));
    }

    /** The topic of post_id, when the logged-in user moderates its board. */
    private static JSONObject moderated(Req r) throws Refusal {
        JSONObject t = live(r.l("post_id"));
        if (!moderates(r.login(), t))
            throw new Refusal(107, "没有版主权限");
        return t;
    }

    private static JSONObject lock(Req r, boolean on) throws JSONException, Refusal {
        moderated(r).put("_locked", on);
        return new JSONObject();
    }

    private static JSONObject boards(Req r, String key, long value) throws JSONException {
        JSONObject me = r.user();
        return new JSONObject().put("categories", Data.views(Data.where(Data.all("categories"), key, value), c -> board(c, me)));
    }

    /**
     * The TopicCategory keys of a board: its forum's name, moderators, count of topics, votes,
     * and the user's subscription and vote.
     */
    static JSONObject board(JSONObject c, JSONObject me) throws JSONException {
        JSONObject forum = Data.find("forums", "id", c.optLong("_forum"));
        JSONArray mods = new JSONArray();
        JSONArray ids = c.optJSONArray("_moderators");
        for (int i = 0; ids != null && i < ids.length(); i++)
            mods.put(Account.base(Data.find("users", "userID", ids.getLong(i))));
        long id = c.getLong("categoryID");
        long userId = me == null ? 0 : me.getLong("userID");
        JSONArray votes = c.optJSONArray("_votes");
        return Data.out(c).put("forumname", forum == null ? "" : forum.optString("title")).put("moderator", mods)
            .put("postCount", Data.where(published(), "_cat", id).size()).put("voteCount", votes == null ? 0 : votes.length())
            .put("voted", Data.has(votes, userId)).put("subscribe", me != null && Data.has(me.optJSONArray("_subs"), id));
    }

    /** The TopicItem keys of a topic with its board (as a guest sees it), author and tag. */
    static JSONObject topic(JSONObject t) throws JSONException {
        JSONObject c = Data.find("categories", "categoryID", t.getLong("_cat"));
        return Data.out(t).put("category", board(c, null))
            .put("user", Account.base(Data.find("users", "userID", t.getLong("_user")))).put("tagID", t.optLong("_tag"));
    }

    /** The CommentItem keys of a comment, with the comment it quotes. */
    static JSONObject comment(JSONObject c) throws JSONException {
        JSONObject out = new JSONObject().put("commentID", c.getLong("commentID")).put("text", c.getString("text"))
            .put("createTime", c.getLong("createTime")).put("user", Account.base(Data.find("users", "userID", c.getLong("_user"))));
        JSONObject ref = c.optLong("_ref") == 0 ? null : Data.find(c.has("_app") ? "gamecomments" : "comments", "commentID", c.getLong("_ref"));
        if (ref != null)
            out.put("refComment", new JSONObject().put("commentID", ref.getLong("commentID")).put("text", ref.getString("text"))
                .put("user", Account.base(Data.find("users", "userID", ref.getLong("_user")))));
        return out;
    }

    /** The comma-separated values as a list. */
    static JSONArray list(String values) {
        JSONArray out = new JSONArray();
        for (String v : values.split(","))
            if (!v.isEmpty())
                out.put(v);
        return out;
    }
}
