/*
 * Dialog with one member's card and two actions. The constructor fills the card and hides the kick
 * button unless canKick is set. onClick sends either a follow or a blacklist request for that
 * member to ChatRoomManager and closes at once, without waiting for the answer.
 */
package com.welvavan.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;

/**
 * A chat member's card: avatar, nick, level, age and city, with follow, and for the room's managers
 * blacklist. The results come as events 543 and 788.
 */
final class ChatPersonDialog extends Dialog implements View.OnClickListener {
    private final ChatUserInfo user;
    private final long roomId;

    ChatPersonDialog(Activity activity, ChatUserInfo user, long roomId, boolean canKick) {
        super(activity);
        this.user = user;
        this.roomId = roomId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_person);
        ((NetworkImageView) findViewById(R.id.person_icon)).setImageUrl(user.avatar, ImageConfig.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.person_name)).setText(user.nick);
        // A null city would print as "null" in the concatenation below, so it becomes empty.
        String city = user.city == null ? "" : user.city;
        ((TextView) findViewById(R.id.person_age)).setText("Lv." + user.level + "  " + user.age + "岁  " + city);
        findViewById(R.id.follow).setOnClickListener(this);
        View kick = findViewById(R.id.kick);
        kick.setOnClickListener(this);
        kick.setVisibility(canKick ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.follow) {
            ChatRoomManager.getInstance().followPerson(user.userid);
        } else {
            // The only other clickable view is the kick button, which can only be tapped when
            // canKick made it visible.
            ChatRoomManager.getInstance().updateBlackList(roomId, user.userid, true);
        }
        // Closes right after sending; the result arrives later as an event.
        dismiss();
    }
}
