package com.welvavan.stubserver;

import com.welvavan.stubserver.StubServer.Data;
import com.welvavan.stubserver.StubServer.Refusal;
import com.welvavan.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the account and user part of floor.app.example: login (password, Mi account),
 * registration, QQ binding, password reset, sessions ("_key"), nicknames, profiles and photos,
 * follows, a user's topics and comments, the gift exchange, messages, device binding, image
 * upload and feedback.
 */
final class Account {

    static final String F = Forum.F;
    /** The hulu that a nickname change costs once the free ones are used. */
    static final int NICK_COST = 10;
    static final long YEAR = 365L * 24 * 3600 * 1000;

    private Account() {
    }

    static void register() {
        StubServer.route(F, "/account/login", r -> {
            JSONObject user = Data.find("users", "_account", r.s("account"));
            if (user == null || !user.getString("_password").equals(r.s("password")))
                throw new Refusal(102, "账号或密码错误");
            return new JSONObject().put("session", session(user));
        });
        StubServer.route(F, "/account/login/mi", r -> {
            // a Mi account is bound when a user names its uid; the sign-in's session id is taken as it is
            if (r.s("session_id").isEmpty())
                throw new Refusal(102, "小米账号未登录");
            JSONObject user = Data.find("users", "_miUid", r.l("uid"));
            JSONObject answer = new JSONObject().put("code", 200).put("bound", user != null);
            return user == null ? answer : answer.put("session", session(user));
        });
        StubServer.route(F, "/account/login/save", r -> {
            JSONObject user = r.login();
            if (user.getLong("userID") != r.l("user_id"))
                throw new Refusal(107, "不能修改他人资料");
            user.put("nick", r.s("nick"));
            return new JSONObject();
        });
        StubServer.route(F, "/account/register", r -> {
            if (r.s("account").isEmpty() || r.s("password").length() < 6)
                throw new Refusal(105, "账号不能为空，密码至少6位");
            if (Data.find("users", "_account", r.s("account")) != null)
                throw new Refusal(118, "账号已存在");
            JSONObject user = newUser(r).put("_account", r.s("account")).put("_password", r.s("password"));
            if (!r.s("openid").isEmpty())
                user.put("_qq", r.s("openid"));
            return new JSONObject().put("session", session(user));
        });
        StubServer.route(F, "/account/register/mi", r -> {
            if (Data.find("users", "_miUid", r.l("uid")) != null)
                throw new Refusal(118, "该小米账号已注册");
            return new JSONObject().put("session", session(newUser(r).put("_miUid", r.l("uid"))));
        });
        StubServer.route(F, "/account/bind/qq", r -> {
            JSONObject user = Data.find("users", "_account", r.s("account"));
            if (user == null || !user.getString("_password").equals(r.s("password")))
                throw new Refusal(102, "账号或密码错误");
            user.put("_qq", r.s("openid"));
            return new JSONObject().put("session", session(user));
        });
        StubServer.route(F, "/account/password/reset", r -> {
            JSONObject user = Data.find("users", "_account", r.s("account"));
            if (user == null)
                throw new Refusal(104, "账号不存在");
            Data.table("resets").put(new JSONObject().put("user", user.getLong("userID")).put("time", System.currentTimeMillis()));
            return new JSONObject().put("msg", "重置邮件已发送");
        });
        StubServer.route(F, "/account/nick/num", r -> new JSONObject().put("num", r.login().optInt("_nickFree")));
        StubServer.route(F, "/account/nick/update", r -> {
            // a free change while some are left, else NICK_COST hulu
            JSONObject me = r.login();
            String nick = r.s("nick").trim();
            if (nick.length() < 2 || nick.length() > 8)
                throw new Refusal(105, "昵称为2-8个字符");
            JSONObject other = Data.find("users", "nick", nick);
            if (other != null && other != me)
                throw new Refusal(118, "昵称已被使用");
            if (me.optInt("_nickFree") > 0)
                me.put("_nickFree", me.getInt("_nickFree") - 1);
            else if (me.getLong("credits") < NICK_COST)
                throw new Refusal(114, "葫芦不足");
            else
                me.put("credits", me.getLong("credits") - NICK_COST);
            me.put("nick", nick);
            return new JSONObject();
        });
        StubServer.route(F, "/user/info", r -> new JSONObject().put("user", profile(Data.get("users", "userID", r.l("user_id")))));
        StubServer.route(F, "/user/info/update", r -> {
            // avatar and photos name uploaded pictures by fid
            JSONObject me = r.login();
            if (r.p.containsKey("avatar"))
                me.put("avatar", picture(me, r.s("avatar")));
            if (r.p.containsKey("gender"))
                me.put("gender", r.i("gender", 0));
            if (r.p.containsKey("birthday"))
                me.put("age", (int) ((System.currentTimeMillis() - r.l("birthday")) / YEAR));
            if (r.p.containsKey("photos")) {
                JSONArray photos = new JSONArray();
                for (String fid : r.s("photos").split(","))
                    if (!fid.isEmpty())
                        photos.put(new JSONObject().put("fid", fid).put("url", picture(me, fid)));
                me.put("photos", photos);
            }
            return new JSONObject().put("user", profile(me));
        });
        StubServer.route(F, "/user/follow/check", r -> new JSONObject().put("following", Data.has(r.login().optJSONArray("_follows"), r.l("user_id"))));
        StubServer.route(F, "/user/follow", r -> {
            JSONObject me = r.login();
            long id = Data.get("users", "userID", r.l("user_id")).getLong("userID");
            boolean on = !Data.has(me.optJSONArray("_follows"), id);
            Data.mark(me, "_follows", id, on);
            return new JSONObject().put("following", on);
        });
        StubServer.route(F, "/user/following/list", r -> {
            JSONArray ids = Data.get("users", "userID", r.l("user_id")).optJSONArray("_follows");
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (int i = 0; ids != null && i < ids.length(); i++)
                users.add(Data.find("users", "userID", ids.getLong(i)));
            return Data.page(new JSONObject(), "users", users, r, false, Account::base);
        });
        StubServer.route(F, "/user/follower/list", r -> {
            long id = Data.get("users", "userID", r.l("user_id")).getLong("userID");
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (JSONObject u : Data.all("users"))
                if (Data.has(u.optJSONArray("_follows"), id))
                    users.add(u);
            return Data.page(new JSONObject(), "users", users, r, false, Account::base);
        });
        StubServer.route(F, "/user/post/list", r -> Data.page(new JSONObject(), "posts",
            Data.desc(Data.where(Forum.published(), "_user", r.l("user_id")), "createTime"), r, false, Forum::topic));
        StubServer.route(F, "/user/comment/list", r -> {
            // a user's comments on topics still shown, each with its topic under "post"
            List<JSONObject> comments = new ArrayList<JSONObject>();
            for (JSONObject c : Data.where(Data.all("comments"), "_user", r.l("user_id")))
                if (Data.find("topics", "postID", c.getLong("_post")).getInt("_state") == Forum.PUBLISHED)
                    comments.add(c);
            return Data.page(new JSONObject(), "comments", Data.desc(comments, "createTime"), r, false,
                c -> Forum.comment(c).put("post", Forum.topic(Data.find("topics", "postID", c.getLong("_post")))));
        });
        StubServer.route(F, "/product/list", r -> {
            JSONObject answer = new JSONObject().put("ruleText", StubServer.db.optString("productRule"))
                .put("products", Data.views(Data.where(Data.all("products"), "_cate", r.l("cate_id")), Data::out));
            return r.user() == null ? answer : answer.put("user", profile(r.user()));
        });
        StubServer.route(F, "/user/cash", r -> {
            // a gift bought with hulu: once per user, while the user has enough
            JSONObject me = r.login();
            JSONObject product = Data.get("products", "id", r.l("product_id"));
            if (r.s("name").trim().isEmpty() || r.s("tel").trim().isEmpty())
                throw new Refusal(105, "请填写姓名和电话");
            for (JSONObject c : Data.where(Data.all("cashes"), "_user", me.getLong("userID")))
                if (c.optLong("_product") == product.getLong("id"))
                    throw new Refusal(108, "每件礼品限兑一次");
            if (me.getLong("credits") < product.getLong("credits"))
                throw new Refusal(114, "葫芦不足");
            me.put("credits", me.getLong("credits") - product.getLong("credits"));
            Data.table("cashes").put(new JSONObject().put("id", Data.nextId("cashes", "id")).put("name", product.getString("name"))
                .put("credits", product.getLong("credits")).put("status", 0).put("createTime", System.currentTimeMillis())
                .put("_user", me.getLong("userID")).put("_product", product.getLong("id"))
                .put("_address", r.s("name") + " " + r.s("tel") + " " + r.s("qq") + " " + r.s("address")));
            return new JSONObject();
        });
        StubServer.route(F, "/user/cash/list", r -> {
            List<JSONObject> list = Data.desc(Data.where(Data.all("cashes"), "_user", r.login().getLong("userID")), "createTime");
            JSONObject answer = Data.page(new JSONObject(), "userCashList", list, r, true, Data::out);
            answer.remove("more");
            return answer;
        });
        StubServer.route(F, "/message/count", r -> {
            JSONObject user = r.login();
            int all = 0;
            for (JSONObject m : Data.where(Data.all("messages"), "_user", user.getLong("userID")))
                if (m.getLong("createTime") > user.optLong("_read"))
                    all++;
            return new JSONObject().put("all", all);
        });
        StubServer.route(F, "/message/history", r -> {
            // reading the first page marks the messages read
            JSONObject user = r.login();
            List<JSONObject> list = Data.desc(Data.where(Data.where(Data.all("messages"), "_user", user.getLong("userID")),
                "_kind", r.l("id")), "createTime");
            if (r.i("start", 0) == 0)
                user.put("_read", System.currentTimeMillis());
            return Data.page(new JSONObject(), "messages", list, r, false, Data::out);
        });
        StubServer.route(F, "/home/info", r -> new JSONObject().put("currenttime", System.currentTimeMillis()));
        StubServer.route(F, "/device/bind", r -> {
            device(r.s("device_id")).put("_cloud", r.s("cloud_user_id")).put("_model", r.l("model")).put("_app", r.l("app_type"));
            return new JSONObject();
        });
        StubServer.route(F, "/device/user/bind", r -> {
            device(r.s("device_id")).put("_user", r.login().getLong("userID")).put("_app", r.l("app_type"));
            return new JSONObject();
        });
        StubServer.route(F, "/upload/image", r -> {
            r.login();
            if (r.file == null || r.file.length == 0)
                throw new Refusal(105, "没有图片");
            String fid = "u" + (Media.uploads.size() + 1);
            Media.uploads.put(fid, r.file);
            return new JSONObject().put("fid", fid).put("url", picture(null, fid));
        });
        StubServer.route(F, "/feedback", r -> {
            // kept with its type (1 bug, 2 suggestion) and its sender, 0 when not logged in
            if (r.s("content").trim().isEmpty())
                throw new Refusal(105, "内容不能为空");
            JSONObject user = r.user();
            Data.table("feedbacks").put(new JSONObject().put("type", r.i("type", 2)).put("content", r.s("content"))
                .put("createTime", System.currentTimeMillis()).put("_user", user == null ? 0 : user.getLong("userID")));
            return new JSONObject();
        });
    }

    /** The UserBaseInfo keys of a user. */
    static JSONObject base(JSONObject u) throws JSONException {
        return new JSONObject().put("userID", u.getLong("userID")).put("nick", u.getString("nick")).put("level", u.getInt("level"));
    }

    /** The ProfileInfo keys of a user. */
    static JSONObject profile(JSONObject u) throws JSONException {
        JSONObject p = Data.out(u);
        p.remove("userID");
        return p;
    }

    private static JSONObject session(JSONObject user) throws JSONException {
        String key = UUID.randomUUID().toString();
        StubServer.sessions.put(key, user.getLong("userID"));
        return new JSONObject().put("_key", key).put("user", base(user));
    }

    /** A level 1 user from the register form (nick, gender, birthday). */
    private static JSONObject newUser(Req r) throws JSONException, Refusal {
        String nick = r.s("nick").trim();
        if (nick.length() < 2 || nick.length() > 8)
            throw new Refusal(105, "昵称为2-8个字符");
        if (Data.find("users", "nick", nick) != null)
            throw new Refusal(118, "昵称已被使用");
        long id = Data.nextId("users", "userID");
        JSONObject user = new JSONObject().put("userID", id).put("nick", nick).put("level", 1).put("avatar", picture(null, "a" + id))
            .put("age", r.l("birthday") == 0 ? 0 : (int) ((System.currentTimeMillis() - r.l("birthday")) / YEAR))
            .put("gender", r.i("gender", 0)).put("exp", 0).put("nextExp", 100).put("integral", 0).put("credits", 0)
            .put("identityTitle", "").put("identityColor", 0).put("photos", new JSONArray()).put("medalList", new JSONArray())
            .put("_nickFree", 1);
        Data.table("users").put(user);
        return user;
    }

    /** The url of a picture by fid: one of the user's photos, or an upload. */
    private static String picture(JSONObject user, String fid) {
        JSONArray photos = user == null ? null : user.optJSONArray("photos");
        for (int i = 0; photos != null && i < photos.length(); i++)
            if (fid.equals(photos.optJSONObject(i).optString("fid")))
                return photos.optJSONObject(i).optString("url");
        return "http://img.app.example/upload/" + fid + ".png";
    }

    private static JSONObject device(String id) throws JSONException, Refusal {
        if (id.isEmpty())
            throw new Refusal(105, "缺少设备号");
        JSONObject device = Data.find("devices", "_id", id);
        if (device == null)
            Data.table("devices").put(device = new JSONObject().put("_id", id));
        return device;
    }
}
