/*
 * Shows one chat room's details: icon, name, id, description, owner, manager list and blacklist,
 * for the room id given in the launching intent. On first creation it registers its two callbacks
 * with EventNotifyCenter and then asks ChatRoomManager for the room detail. On recreation it
 * restores the id, the detail and the caller's own member record from the saved Bundle and redraws
 * at once through refreshDetail. The edit entry and the blacklist section are shown only for
 * member values 1, 3 or 4, and both callbacks are removed again in onDestroy.
 */
package com.welvavan.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.base.widget.dialog.LoadingDialog;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.chat.ChatRoomDetail;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.ui.base.BaseActivity;

import com.welvavan.framework.base.widget.hlistview.HListView;

public class ChatRoomDetailActivity extends BaseActivity {

    private TitleBar titleBar;

    private NetworkImageView portraitView;
    private TextView roomNameText;
    private TextView roomIdText;
    private TextView roomDescText;
    private TextView roomOwnerText;

    private TextView mangerCountText;
    private TextView blackCountText;
    private View editContainer;
    HListView mangerList;
    HListView blackList;
    private View blackHeadView;

    LoadingDialog progressDialog;

    /**
     * Defaults to -1 when the intent has no extra; any negative id means no detail request is
     * sent.
     */
    long chatRoomId;
    /**
     * Comes from the intent or the saved Bundle, not from ChatRoomManager, so isManager may
     * disagree with the edit-entry check made in onCreate.
     */
    private ChatUserInfo selfMember;
    ChatUserInfo clickedMember;

    ChatRoomDetail roomDetail;

    /**
     * Field initializers run when the activity is constructed, before onCreate, so these handlers
     * already exist when they are registered and attached.
     */
    private CallbackHandler roomDetailCallback = new RoomDetailCallback(this);

    private View.OnClickListener blackItemClickListener = new BlackItemClickListener(this);

    private View.OnClickListener mangerItemClickListener = new MangerItemClickListener(this);

    private View.OnClickListener mangerDeniedListener = new MangerDeniedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before requestRoomDetail is sent further down, so the reply to that request
        // has a receiver.
        EventNotifyCenter.add(GameListEvent.class, roomDetailCallback);
        EventNotifyCenter.add(ChatRoomEvent.class, chatUpdateCallback);

        setContentView(R.layout.activity_chat_detail);
        progressDialog = new LoadingDialog(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText("房间资料");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new DetailBackClickListener(this));

        portraitView = (NetworkImageView) findViewById(R.id.portrait);
        roomNameText = (TextView) findViewById(R.id.room_name);
        roomIdText = (TextView) findViewById(R.id.room_id);
        roomDescText = (TextView) findViewById(R.id.room_desc);
        roomOwnerText = (TextView) findViewById(R.id.room_owner);
        mangerList = (HListView) findViewById(R.id.manger_list);
        blackList = (HListView) findViewById(R.id.black_list);
        mangerCountText = (TextView) findViewById(R.id.room_manger);
        blackCountText = (TextView) findViewById(R.id.room_blacklist);
        editContainer = findViewById(R.id.edit_chat_container);
        editContainer.setOnClickListener(new EditChatClickListener(this));
        // The edit entry depends on ChatRoomManager's cached record for the logged-in user; with
        // no cached record it stays hidden.
        long userId = UserManager.getInstance().getUserId();
        ChatUserInfo userInfo = ChatRoomManager.getInstance().findUser(userId);
        if (userInfo != null) {
            if (userInfo.member == 4 || userInfo.member == 1 || userInfo.member == 3) {
                editContainer.setVisibility(View.VISIBLE);
            } else {
                editContainer.setVisibility(View.GONE);
            }
        } else {
            editContainer.setVisibility(View.GONE);
        }
        blackHeadView = findViewById(R.id.black_head);

        if (savedInstanceState == null) {
            chatRoomId = getIntent().getLongExtra("chat_room_id", -1);
            selfMember = getIntent().getParcelableExtra("chat_self");
            // Returning here also skips the blacklist visibility block below, so those views keep
            // their layout defaults.
            if (chatRoomId < 0) {
                return;
            }
            ChatRoomManager.getInstance().requestRoomDetail(chatRoomId);
        } else {
            chatRoomId = savedInstanceState.getLong("chat_room_id");
            roomDetail = savedInstanceState.getParcelable("chat_room_detail");
            selfMember = savedInstanceState.getParcelable("chat_self");
            // Only restored state is drawn here; no new request is made after recreation, and
            // refreshDetail does nothing if no detail was saved.
            refreshDetail();
        }

        // Uses selfMember, so a missing chat_self extra hides the blacklist and its header.
        if (isManager()) {
            blackList.setVisibility(View.VISIBLE);
            blackHeadView.setVisibility(View.VISIBLE);
        } else {
            blackList.setVisibility(View.GONE);
            blackHeadView.setVisibility(View.GONE);
        }

    }

    private boolean isManager() {
        return selfMember != null && (selfMember.member == 1 || selfMember.member == 3 || selfMember.member == 4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(roomDetailCallback);
        EventNotifyCenter.remove(chatUpdateCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("chat_room_id", chatRoomId);
        outState.putParcelable("chat_room_detail", roomDetail);
        outState.putParcelable("chat_self", selfMember);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the child activity returns this request/result pair, the detail is fetched again so
        // the screen reflects its changes.
        if (requestCode == 262 && resultCode == 263) {
            ChatRoomManager.getInstance().requestRoomDetail(chatRoomId);
        }
    }

    /**
     * Declared down here, but initialized with the other fields at construction, so it is non-null
     * when registered in onCreate.
     */
    private CallbackHandler chatUpdateCallback = new ChatUpdateCallback(this);

    /**
     * Rebuilds both adapters from roomDetail on every call. It has no effect while roomDetail is
     * null.
     */
    final void refreshDetail() {
        if (roomDetail != null) {
            portraitView.setImageUrl(roomDetail.chatDetailInfo.icon, ImageConfig.getInstance().getImageLoader());
            roomNameText.setText(roomDetail.chatDetailInfo.name);
            roomIdText.setText("房间号：" + roomDetail.chatDetailInfo.roomId);
            roomDescText.setText(roomDetail.chatDetailInfo.chatDesc);

            // The owner is looked up in ChatRoomManager's user cache by the room's userId; an
            // unknown owner hides the row instead of showing an empty name.
            ChatUserInfo userInfo = ChatRoomManager.getInstance()
                .findUser(roomDetail.chatDetailInfo.userId);
            if (userInfo != null) {
                roomOwnerText.setVisibility(View.VISIBLE);
                roomOwnerText.setText(userInfo.nick);
            } else {
                roomOwnerText.setVisibility(View.GONE);
            }

            ChatMemberAdapter mangerAdapter = new ChatMemberAdapter(this);
            mangerAdapter.setData(roomDetail.manageList);
            mangerAdapter.setOnItemClickListener(mangerItemClickListener);
            mangerList.setAdapter(mangerAdapter);
            // The count is the list size followed by "人", e.g. three managers give "3人".
            mangerCountText.setText(roomDetail.manageList.size() + "人");

            // The listener set just above is set again here by role: managers keep
            // mangerItemClickListener, everyone else gets mangerDeniedListener.
            if (isManager()) {
                mangerAdapter.setOnItemClickListener(mangerItemClickListener);
            } else {
                mangerAdapter.setOnItemClickListener(mangerDeniedListener);
            }

            ChatMemberAdapter blackAdapter = new ChatMemberAdapter(this);
            blackAdapter.setData(roomDetail.blackUserIdList);
            blackAdapter.setOnItemClickListener(blackItemClickListener);
            blackList.setAdapter(blackAdapter);
            blackCountText.setText(roomDetail.blackUserIdList.size() + "人");

            blackAdapter.setOnItemClickListener(blackItemClickListener);

        }
    }

}
