package com.welvavan.stubserver;

import com.welvavan.stubserver.StubServer.Data;
import com.welvavan.stubserver.StubServer.Refusal;
import com.welvavan.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the chat server server.chat.app.example and the follow service of social.example:
 * room categories, lists and search, joining (password, blacklist), room details, managers'
 * blacklist, creating and updating rooms, room notices, and the rooms' text and voice messages,
 * which each member's poll picks up.
 */
final class Chat {

    static final String C = "server.chat.app.example";
    /** The messages a member gets on entering a room. */
    static final int HISTORY = 20;

    private Chat() {
    }

    static void register() {
        StubServer.route(C, "/chat/category/list", r -> new JSONObject().put("categorylist", Data.views(Data.all("chatcates"), Data::out)));
        StubServer.route(C, "/chat/list", r -> new JSONObject()
            .put("chatlist", Data.views(Data.desc(Data.where(Data.all("rooms"), "_category", r.l("category_id")), "count"), Chat::room)));
        StubServer.route(C, "/chat/search", r -> new JSONObject()
            .put("chatlist", Data.views(Data.search(Data.all("rooms"), r.s("keyword"), "chatName", "chatDesc"), Chat::room)));
        StubServer.route(C, "/chat/in", r -> {
            JSONObject room = room(r.l("chat_id"));
            JSONObject me = r.login();
            long id = me.getLong("userID");
            if (Data.has(room.optJSONArray("_blacks"), id))
                throw new Refusal(109, "你已被禁止进入该聊天室");
            String password = new String(Base64.getDecoder().decode(r.s("password")), StandardCharsets.UTF_8);
            if (!room.optString("_password").isEmpty() && !room.getString("_password").equals(password))
                throw new Refusal(115, "聊天室密码错误");
            if (!r.s("city").isEmpty())
                me.put("_city", r.s("city"));
            Data.mark(room, "_members", id, true);
            return new JSONObject().put("userList", users(room, "_members")).put("roomUser", user(me, room));
        });
        StubServer.route(C, "/chat/info", r -> {
            JSONObject room = room(r.l("room_id"));
            JSONObject detail = new JSONObject().put("chatId", room.getLong("chatId")).put("roomId", room.getLong("chatId"))
                .put("userId", room.getLong("_owner")).put("isOfficial", room.optInt("isOfficial")).put("count", count(room))
                .put("icon", room.getString("icon")).put("name", room.getString("chatName"))
                .put("chatDesc", room.getString("chatDesc")).put("welcome", room.optString("welcome"));
            return new JSONObject().put("manageList", users(room, "_managers")).put("blackUserIdList", users(room, "_blacks"))
                .put("chatDetailInfo", detail);
        });
        StubServer.route(C, "/chat/black/add", r -> black(r, true));
        StubServer.route(C, "/chat/black/remove", r -> black(r, false));
        StubServer.route(C, "/chat/add", r -> {
            JSONObject me = r.login();
            long id = Data.nextId("rooms", "chatId");
            JSONObject room = new JSONObject().put("chatId", id).put("_owner", me.getLong("userID"))
                .put("_members", new JSONArray().put(me.getLong("userID")));
            Data.table("rooms").put(edit(room, r));
            return new JSONObject().put("chatId", id);
        });
        StubServer.route(C, "/chat/update", r -> {
            JSONObject room = room(r.l("id"));
            if (r.login().getLong("userID") != room.getLong("_owner"))
                throw new Refusal(107, "只有房主可以修改聊天室");
            edit(room, r);
            return new JSONObject();
        });
        StubServer.route(C, "/chat/notice/add", r -> {
            JSONObject room = managed(r, r.l("chat_id"));
            long now = System.currentTimeMillis();
            JSONObject notice = new JSONObject().put("id", Data.nextId("notices", "id")).put("chatId", room.getLong("chatId"))
                .put("createTime", now).put("seq", Data.where(Data.all("notices"), "chatId", room.getLong("chatId")).size() + 1);
            Data.table("notices").put(notice(notice, r, now));
            return new JSONObject();
        });
        StubServer.route(C, "/chat/notice/update", r -> {
            JSONObject notice = Data.get("notices", "id", r.l("id"));
            if (notice.getLong("chatId") != r.l("chat_id"))
                throw new Refusal(104, "公告不存在");
            managed(r, r.l("chat_id"));
            notice(notice, r, System.currentTimeMillis());
            return new JSONObject();
        });
        StubServer.route(C, "/chat/notice/list", r -> {
            room(r.l("chat_id"));
            return new JSONObject().put("noticeInfoList", Data.views(Data.desc(Data.where(Data.all("notices"), "chatId", r.l("chat_id")), "seq"), Data::out));
        });
        StubServer.route(C, "/chat/message/list", r -> {
            // a member's poll: the messages after since, or the last few on entering
            JSONObject room = member(r);
            List<JSONObject> msgs = new ArrayList<JSONObject>();
            for (JSONObject m : Data.where(Data.all("chatmsgs"), "rid", room.getLong("chatId")))
                if (m.getLong("msgid") > r.l("since"))
                    msgs.add(m);
            if (r.l("since") == 0 && msgs.size() > HISTORY)
                msgs = msgs.subList(msgs.size() - HISTORY, msgs.size());
            return new JSONObject().put("msglist", Data.views(msgs, m -> message(m, room)));
        });
        StubServer.route(C, "/chat/message/send", r -> {
            // a text (rtype 1) or a voice (5) whose uploaded recording audio names
            JSONObject room = member(r);
            int rtype = r.i("rtype", 1);
            if (r.s(rtype == 5 ? "audio" : "text").isEmpty())
                throw new Refusal(105, "内容不能为空");
            JSONObject m = new JSONObject().put("msgid", Data.nextId("chatmsgs", "msgid")).put("rid", room.getLong("chatId"))
                .put("rtype", rtype).put("createtime", System.currentTimeMillis()).put("_text", r.s("text"))
                .put("_audio", r.s("audio")).put("_user", r.login().getLong("userID"));
            Data.table("chatmsgs").put(m);
            return new JSONObject().put("message", message(m, room));
        });
        StubServer.route("social.example", "/friendship/follow", r -> {
            Data.mark(r.login(), "_follows", Data.get("users", "userID", r.l("user_id")).getLong("userID"), true);
            return new JSONObject();
        });
    }

    private static JSONObject room(long id) throws Refusal {
        JSONObject room = Data.find("rooms", "chatId", id);
        if (room == null)
            throw new Refusal(104, "聊天室不存在");
        return room;
    }

    /** The ChatRoomInfo keys of a room. */
    private static JSONObject room(JSONObject room) throws JSONException {
        return new JSONObject().put("chatId", room.getLong("chatId")).put("icon", room.getString("icon"))
            .put("chatName", room.getString("chatName")).put("chatDesc", room.getString("chatDesc")).put("count", count(room))
            .put("passwdFlag", room.optString("_password").isEmpty() ? 0 : 1)
            .put("identityTitleFlag", room.optInt("identityTitleFlag")).put("level", room.optInt("level"));
    }

    private static int count(JSONObject room) {
        JSONArray members = room.optJSONArray("_members");
        return members == null ? 0 : members.length();
    }

    /**
     * The ChatUserInfo keys of a user in a room: member 1 owner, 3 manager, 4 blacklisted, 0 other;
     * role 1 owner, 2 manager.
     */
    private static JSONObject user(JSONObject u, JSONObject room) throws JSONException {
        long id = u.getLong("userID");
        boolean owner = room.getLong("_owner") == id;
        boolean manager = Data.has(room.optJSONArray("_managers"), id);
        int member = owner ? 1 : manager ? 3 : Data.has(room.optJSONArray("_blacks"), id) ? 4 : 0;
        return new JSONObject().put("userid", id).put("nick", u.getString("nick")).put("level", u.getInt("level"))
            .put("avatar", u.getString("avatar")).put("identityTitle", u.optString("identityTitle"))
            .put("identityColor", u.optLong("identityColor")).put("age", u.optInt("age")).put("gender", u.optInt("gender"))
            .put("city", u.optString("_city")).put("isamdin", owner || manager).put("role", owner ? 1 : manager ? 2 : 0)
            .put("member", member);
    }

    private static JSONArray users(JSONObject room, String list) throws JSONException {
        JSONArray ids = room.optJSONArray(list);
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++)
            out.put(user(Data.find("users", "userID", ids.getLong(i)), room));
        return out;
    }

    /** The wire form of a text or voice message with its sender. */
    private static JSONObject message(JSONObject m, JSONObject room) throws JSONException {
        return Data.out(m).put("content", new JSONObject().put("content", m.getString("_text")).put("audio", m.optString("_audio"))
            .put("userInfo", user(Data.find("users", "userID", m.getLong("_user")), room)));
    }

    /** The room of chat_id, when the logged-in user is one of its members. */
    private static JSONObject member(Req r) throws Refusal {
        JSONObject room = room(r.l("chat_id"));
        if (!Data.has(room.optJSONArray("_members"), r.login().optLong("userID")))
            throw new Refusal(116, "请先进入聊天室");
        return room;
    }

    /** The room, when the logged-in user is its owner or one of its managers. */
    private static JSONObject managed(Req r, long roomId) throws Refusal {
        JSONObject room = room(roomId);
        long id = r.login().optLong("userID");
        if (room.optLong("_owner") != id && !Data.has(room.optJSONArray("_managers"), id))
            throw new Refusal(107, "没有管理权限");
        return room;
    }

    private static JSONObject black(Req r, boolean add) throws JSONException, Refusal {
        JSONObject room = managed(r, r.l("room_id"));
        long id = Data.get("users", "userID", r.l("black_user_id")).getLong("userID");
        if (room.getLong("_owner") == id || Data.has(room.optJSONArray("_managers"), id))
            throw new Refusal(107, "不能拉黑房主或管理员");
        Data.mark(room, "_blacks", id, add);
        if (add)
            Data.mark(room, "_members", id, false);
        return new JSONObject();
    }

    /** Takes a room's fields from the create or update form. */
    private static JSONObject edit(JSONObject room, Req r) throws JSONException {
        return room.put("icon", r.s("icon")).put("chatName", r.s("name")).put("chatDesc", r.s("chat_desc"))
            .put("isOfficial", r.i("is_official", 0)).put("_category", r.l("category_id")).put("level", r.i("user_level", 0))
            .put("identityTitleFlag", r.i("identity_title_flag", 0)).put("_lng", r.s("lng")).put("_lat", r.s("lat"));
    }

    /** Takes a notice's fields from the add or update form. */
    private static JSONObject notice(JSONObject notice, Req r, long now) throws JSONException {
        JSONArray images = new JSONArray();
        for (String image : r.s("images").split(","))
            if (!image.isEmpty())
                images.put(image);
        return notice.put("title", r.s("title")).put("notice", r.s("notice")).put("status", r.i("status", 1))
            .put("imageList", images).put("updateTime", now);
    }
}
