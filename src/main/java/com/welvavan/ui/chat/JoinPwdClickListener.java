/*
 * Dialog button handler that passes the captured room and the typed password on to the fragment's
 * joinRoom.
 */
package com.welvavan.ui.chat;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welvavan.module.chat.ChatRoomInfo;

/**
 * The password dialog's confirm: joins the room with the password entered.
 */
final class JoinPwdClickListener implements DialogInterface.OnClickListener {
    final ChatHomeFragment fragment;
    final ChatRoomInfo room;
    final EditText pwdInput;

    JoinPwdClickListener(ChatHomeFragment fragment, ChatRoomInfo room, EditText pwdInput) {
        this.fragment = fragment;
        this.room = room;
        this.pwdInput = pwdInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so an empty field goes on as an empty string, unchecked
        // here.
        fragment.joinRoom(room, pwdInput.getText().toString());
    }
}
