/*
 * Posts one chat message on the calling thread and always ends by notifying EmptyModule, with
 * event 2 for a sent message and event 3 otherwise. The constructor fixes the room, the local id,
 * the message type and the single form field; run builds the form, adds the session key when there
 * is a session, posts it, and reads the JSON reply. The local id is sent back with either event,
 * so the listener can match the answer to the pending message it stands for.
 */
package com.welvavan.service.message.center;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.EmptyModule;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatUserInfo;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts one message of type rtype, its body under key, to the room on the service thread, and
 * tells the chat module the server's message (EmptyModule 2) or the failure (3) under the local id.
 */
final class MessageSendRunnable implements Runnable {
    final long roomId;
    final long id;
    final int rtype;
    final String key;
    final String value;

    MessageSendRunnable(long roomId, long id, int rtype, String key, String value) {
        this.roomId = roomId;
        this.id = id;
        this.rtype = rtype;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            // The value is URL-encoded as UTF-8 but the key is inserted as given. For example,
            // room 7, rtype 1, key "content" and value "a b" give "chat_id=7&rtype=1&content=a+b".
            StringBuilder form = new StringBuilder("chat_id=" + roomId + "&rtype=" + rtype + "&" + key + "="
                    + URLEncoder.encode(value, "UTF-8"));
            SessionInfo session = UserManager.getInstance().getSessionInfo();
            // Without a session the form goes out with no _key field.
            if (session != null) {
                form.append("&_key=").append(URLEncoder.encode(session.getKey(), "UTF-8"));
            }
            JSONObject json = new JSONObject(MessageCenter.http(ApiUrls.chatMessageSendUrl, form.toString()));
            if (json.optInt("status") == 1) {
                // The message object is built from the reply's "message" object, and the new empty
                // list passed with it is not kept here.
                ChatMessage msg = MessageCenter.toMessage(json.getJSONObject("message"), new ArrayList<ChatUserInfo>());
                EventNotifyCenter.notifyEvent(EmptyModule.class, 2, roomId, id, msg);
                // Returning here is what keeps a sent message from also being reported as a
                // failure.
                return;
            }
            Logger.error("ChatModule", "send message refused: %s", json.optString("msg"));
        } catch (Exception e) {
            Logger.error("ChatModule", "send message e = %s", e);
        }
        // Reached after a status other than 1, or after any exception in the try block, including
        // encoding, network or JSON errors.
        EventNotifyCenter.notifyEvent(EmptyModule.class, 3, roomId, id);
    }
}
