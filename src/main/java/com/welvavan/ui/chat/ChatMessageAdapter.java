/*
 * Adapter for the message list of ChatRoomActivity. Each row inflates one layout with a left and a
 * right half, and getView shows one half by comparing the sender id with the logged-in user's id.
 * Sender avatar and nick are looked up in ChatRoomManager on each bind, so a sender not yet known
 * shows no avatar and an empty nick until the list is drawn again. Message views and others'
 * avatars carry their message or user as tag and send taps to the activity.
 */
package com.welvavan.ui.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.widget.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of a room: others' on the left with avatar and nick, the user's own on the right with
 * their sending (state 2) or failed (state 3) mark. Senders come from the chat manager's users.
 * Avatars and voice messages are handed to the activity's click listener.
 */
final class ChatMessageAdapter extends BaseAdapter {
    private final ChatRoomActivity activity;
    /**
     * Replaced whole by setItems; the activity passes the room's cache on every refresh.
     */
    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();

    ChatMessageAdapter(ChatRoomActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<ChatMessage> items) {
        messages.clear();
        messages.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The message id is the row id, so ids follow messages and not positions.
        return messages.get(position).msgid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_chat, parent, false);
        }
        ChatMessage msg = messages.get(position);
        // Null for a sender the manager does not know yet; the lines below allow for that.
        ChatUserInfo user = ChatRoomManager.getInstance().findUser(msg.userId);
        String avatar = user == null ? null : user.avatar;
        // A voice message has no text; it plays on a tap.
        String text = msg.content.mtype == 5 ? "[语音]" : msg.content.text;
        boolean mine = msg.userId == UserManager.getInstance().getUserId();
        convertView.findViewById(R.id.left_container).setVisibility(mine ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.right_container).setVisibility(mine ? View.VISIBLE : View.GONE);
        NetworkImageView portrait = (NetworkImageView) convertView.findViewById(mine ? R.id.right_portrait : R.id.left_portrait);
        portrait.setImageUrl(avatar, ImageConfig.getInstance().getImageLoader());
        EmojiTextView message = (EmojiTextView) convertView.findViewById(mine ? R.id.right_message : R.id.left_message);
        message.setEmojiText(text);
        message.setTag(msg);
        // The activity plays the message when its type is voice and ignores other types.
        message.setOnClickListener(activity);
        if (mine) {
            // Only type 1 messages in state 2 show the sending mark, while state 3 shows the
            // failed mark for any type; both are set each bind because rows are recycled.
            convertView.findViewById(R.id.right_sending).setVisibility(msg.state == 2 && msg.content.mtype == 1 ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.right_not_sended).setVisibility(msg.state == 3 ? View.VISIBLE : View.GONE);
        } else {
            ((TextView) convertView.findViewById(R.id.left_name)).setText(user == null ? "" : user.nick);
            // The tag may be null, and then the activity's onClick opens no card.
            portrait.setTag(user);
            portrait.setOnClickListener(activity);
        }
        return convertView;
    }
}
