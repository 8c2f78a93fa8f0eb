package com.welvavan.service.message.center;

import android.os.Handler;
import android.os.Message;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.EmptyModule;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.module.chat.MessageContent;
import com.welvavan.service.message.protocol.request.TextRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live messages of the current chat room, worked on the message service's thread. Entering a
 * room (what 1, the room id in obj) starts a poller that asks the chat server every second for the
 * room's messages after the last one it has; leaving (what 2) ends it. A text, or a voice message
 * whose recording is uploaded, is posted on the service thread. Results reach the chat module as
 * EmptyModule events: 1 new messages (roomId, messages, their senders), 2 a message the server took
 * (roomId, local id, the server's message), 3 a message that failed (roomId, local id), 4 the room
 * now current (roomId, 0 for none).
 */
public final class MessageCenter implements Handler.Callback {

    private static MessageCenter instance;

    private volatile long currentId;
    private long lastMsgId;
    private Handler handler;
    private Thread poller;
    private final AtomicLong localId = new AtomicLong(System.currentTimeMillis());

    public static synchronized MessageCenter getInstance() {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    /**
     * The room whose messages are polled, 0 when none.
     */
    public long getCurrentId() {
        return currentId;
    }

    /**
     * Gives the service thread's handler, on which texts are posted.
     */
    public void attach(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            enter((Long) msg.obj);
        } else if (msg.what == 2) {
            leave();
        } else {
            return false;
        }
        return true;
    }

    private synchronized void enter(long roomId) {
        currentId = roomId;
        lastMsgId = 0;
        EventNotifyCenter.notifyEvent(EmptyModule.class, 4, roomId);
        if (poller == null) {
            poller = new Thread(new MessagePollRunnable(this), "message-poller");
            poller.setDaemon(true);
            poller.start();
        }
    }

    private synchronized void leave() {
        currentId = 0;
        EventNotifyCenter.notifyEvent(EmptyModule.class, 4, 0L);
    }

    final void poll() {
        while (true) {
            long roomId;
            long since;
            synchronized (this) {
                roomId = currentId;
                since = lastMsgId;
                if (roomId == 0) {
                    poller = null;
                    return;
                }
            }
            try {
                String url = ApiUrls.chatMessageListUrl + "?chat_id=" + roomId + "&since=" + since;
                SessionInfo session = UserManager.getInstance().getSessionInfo();
                if (session != null) {
                    url += "&_key=" + URLEncoder.encode(session.getKey(), "UTF-8");
                }
                JSONArray list = new JSONObject(http(url, null)).optJSONArray("msglist");
                List<ChatMessage> msgs = new ArrayList<ChatMessage>();
                List<ChatUserInfo> users = new ArrayList<ChatUserInfo>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    ChatMessage msg = toMessage(list.getJSONObject(i), users);
                    msgs.add(msg);
                    since = Math.max(since, msg.msgid);
                }
                synchronized (this) {
                    if (roomId == currentId && !msgs.isEmpty()) {
                        lastMsgId = since;
                        EventNotifyCenter.notifyEvent(EmptyModule.class, 1, roomId, msgs, users);
                    }
                }
            } catch (Exception e) {
                Logger.error("ChatModule", "poll room %d e = %s", roomId, e);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Sends a text to the current room.
     * @return the local id under which the message waits for the server's id
     */
    public long send(TextRequest request) {
        long id = localId.incrementAndGet();
        send(id, 1, "text", request.getText());
        return id;
    }

    /**
     * Sends a voice message, whose recording was uploaded to audioUrl, to the current room; it waits
     * under the recording's local id.
     */
    public void sendVoice(long id, String audioUrl) {
        send(id, 5, "audio", audioUrl);
    }

    private void send(long id, int rtype, String key, String value) {
        long roomId = currentId;
        if (handler == null || !handler.post(new MessageSendRunnable(roomId, id, rtype, key, value))) {
            EventNotifyCenter.notifyEvent(EmptyModule.class, 3, roomId, id);
        }
    }

    /**
     * One message of the wire form: msgid, rid, rtype (1 text, 5 voice), createtime and content with
     * the text in content, a voice's url in audio and the sender in userInfo, whom users collects.
     */
    static ChatMessage toMessage(JSONObject item, List<ChatUserInfo> users) throws JSONException {
        ChatMessage msg = new ChatMessage();
        msg.msgid = item.optLong("msgid");
        msg.createTime = item.optLong("createtime");
        msg.content = new MessageContent();
        msg.content.mtype = item.optInt("rtype", 1);
        JSONObject content = item.optJSONObject("content");
        if (content != null) {
            msg.content.text = content.optString("content");
            if (msg.content.mtype == 5) {
                msg.content.audioHTTP = content.optString("audio");
            }
            JSONObject sender = content.optJSONObject("userInfo");
            if (sender != null) {
                ChatUserInfo user = JsonParser.fromJson(sender.toString(), ChatUserInfo.class);
                msg.userId = user.userid;
                users.add(user);
            }
        }
        return msg;
    }

    /**
     * GETs url, or POSTs form to it when form is given, and returns the body of a 2xx answer.
     */
    static String http(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
