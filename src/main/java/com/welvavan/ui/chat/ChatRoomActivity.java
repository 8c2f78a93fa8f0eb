/*
 * Runs one chat room screen. onCreate registers two event handlers, reads the room from the
 * intent, wires the title bar, list and input area, then enters the room, asks for its members and
 * shows the cached messages; onDestroy removes the handlers, frees the voice player and leaves the
 * room. The activity is the click listener of its own buttons and of the message rows, and onClick
 * tells them apart by id, falling back to the view's tag. The input area switches between the text
 * field with the face panel and a hold-to-talk button whose touches go to VoiceTouchListener.
 */
package com.welvavan.ui.chat;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.KeyboardUtils;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatRoomInfo;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.widget.emoInput.FacePanelView;

import java.io.IOException;

/**
 * 聊天室：进入 "chat_room_id" 的房间（"chat_room_item" 可为空），显示公告和消息，发送文字、表情和
 * 语音。The room is entered in onCreate and left in onDestroy; the messages shown are always the chat
 * manager's cache of the room, drawn again on each ChatRoomEvent.
 */
public class ChatRoomActivity extends BaseActivity implements View.OnClickListener, FacePanelView.FaceListener {

    /**
     * -1 when the intent carries no room id.
     */
    long roomId;
    /**
     * May be null; the title then reads "聊天室".
     */
    ChatRoomInfo roomInfo;

    ListView listView;
    ChatMessageAdapter adapter;
    EditText inputText;
    TextView noticeText;
    private FacePanelView facePanel;
    private View voiceButton;
    private View keyboardButton;
    private View voiceTouchButton;
    /**
     * At most one player: each new voice releases the previous one.
     */
    private MediaPlayer player;

    private CallbackHandler messageCallback = new RoomMessageCallback(this);
    private CallbackHandler infoCallback = new RoomInfoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removes in onDestroy.
        EventNotifyCenter.add(ChatRoomEvent.class, messageCallback);
        EventNotifyCenter.add(GameListEvent.class, infoCallback);
        setContentView(R.layout.activity_chat_room);

        roomId = getIntent().getLongExtra("chat_room_id", -1);
        roomInfo = getIntent().getParcelableExtra("chat_room_item");

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        titleBar.setRightLayout(R.layout.layout_chat_room_head_right);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText(roomInfo != null ? roomInfo.chatName : "聊天室");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(this);
        titleBar.findViewById(R.id.btn_info).setOnClickListener(this);

        noticeText = (TextView) findViewById(R.id.chat_notice);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ChatMessageAdapter(this);
        listView.setAdapter(adapter);

        inputText = (EditText) findViewById(R.id.et_input);
        facePanel = (FacePanelView) findViewById(R.id.facepanel);
        facePanel.setFaceListener(this);
        voiceButton = findViewById(R.id.btn_voice);
        keyboardButton = findViewById(R.id.btn_keyboard);
        voiceTouchButton = findViewById(R.id.voice_touch_btn);
        voiceTouchButton.setOnTouchListener(new VoiceTouchListener(this));
        voiceButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        findViewById(R.id.btn_emoticon).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);

        // The room is entered before the members request and the first refresh.
        ChatRoomManager.getInstance().enterRoom(roomId, roomInfo);
        ChatRoomManager.getInstance().requestRoomMembers(roomId);
        // Shows whatever the manager already caches for the room, which may be nothing.
        refreshMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(messageCallback);
        EventNotifyCenter.remove(infoCallback);
        // Released here so a playing voice stops with the screen.
        if (player != null) {
            player.release();
            player = null;
        }
        // Left after the handlers are removed, so events from leaving no longer reach this screen.
        ChatRoomManager.getInstance().leaveRoom();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_header_back) {
            finish();
        } else if (id == R.id.btn_info) {
            // Passes the user's own member record for this room as the manager holds it.
            AppNavigator.openChatRoomDetail(this, roomId, ChatRoomManager.getInstance().getRoomUser());
        } else if (id == R.id.btn_send) {
            sendText();
        } else if (id == R.id.btn_emoticon) {
            if (facePanel.getVisibility() == View.VISIBLE) {
                facePanel.setVisibility(View.GONE);
            } else {
                // Hides the keyboard first so the face panel takes its place.
                KeyboardUtils.hideSoftInput(this);
                facePanel.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_voice || id == R.id.btn_keyboard) {
            // Voice mode swaps the text field for the hold-to-talk button.
            boolean voice = id == R.id.btn_voice;
            KeyboardUtils.hideSoftInput(this);
            facePanel.setVisibility(View.GONE);
            voiceButton.setVisibility(voice ? View.GONE : View.VISIBLE);
            keyboardButton.setVisibility(voice ? View.VISIBLE : View.GONE);
            inputText.setVisibility(voice ? View.GONE : View.VISIBLE);
            voiceTouchButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        } else if (id == R.id.left_portrait) {
            if (v.getTag() != null) {
                showPerson((ChatUserInfo) v.getTag());
            }
        } else if (v.getTag() instanceof ChatMessage) {
            playVoice((ChatMessage) v.getTag());
        }
    }

    @Override
    public void onFaceSelected(CharSequence face) {
        // Inserts at the start of the cursor or selection; selected text is kept, not replaced.
        inputText.getText().insert(inputText.getSelectionStart(), face);
    }

    private void sendText() {
        // Texts go to the room the message service is in; until it is this one, nothing is sent.
        if (ChatRoomManager.getInstance().getCurrentId() != roomId) {
            AppNavigator.showToast(this, "正在进入聊天室，请稍候");
            return;
        }
        // When null comes back, the field keeps its text and the list is not refreshed.
        ChatMessage msg = ChatRoomManager.getInstance().sendText(inputText.getText().toString().trim());
        if (msg != null) {
            inputText.setText("");
            refreshMessages();
        }
    }

    /**
     * Shows the room's cached messages, oldest first, and scrolls to the newest.
     */
    final void refreshMessages() {
        adapter.setItems(ChatRoomManager.getInstance().getCachedMessages(roomId));
        // Count minus one is the newest row: with 10 messages, position 9.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * The member's card; the room's managers may blacklist members who manage nothing.
     */
    final void showPerson(ChatUserInfo user) {
        // No card for the user's own avatar.
        if (user.userid == UserManager.getInstance().getUserId()) {
            return;
        }
        // Example: a manager with member 3 viewing a plain member gets the kick button; viewing
        // another manager does not.
        boolean canKick = isManager(ChatRoomManager.getInstance().getRoomUser()) && !isManager(user);
        new ChatPersonDialog(this, user, roomId, canKick).show();
    }

    /**
     * The member values that manage a room, as ChatRoomDetailActivity reads them.
     */
    private static boolean isManager(ChatUserInfo user) {
        // A null user, such as a room user not yet known, never counts as a manager.
        return user != null && (user.member == 1 || user.member == 3 || user.member == 4);
    }

    private void playVoice(ChatMessage msg) {
        // Only type 5, voice, plays.
        if (msg.content.mtype != 5) {
            return;
        }
        // Releasing the old player also stops any voice still playing.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            // The remote audio URL wins; the local file is used only when the URL is null.
            player.setDataSource(msg.content.audioHTTP != null ? msg.content.audioHTTP : msg.content.localVoiceFile);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once; onPrepared starts playback when the player is ready.
            player.prepareAsync();
        } catch (IOException e) {
            // A failing data source is only logged; the new player stays held until the next voice
            // or onDestroy.
            Logger.error(this, "play voice e = " + e);
        }
    }
}
