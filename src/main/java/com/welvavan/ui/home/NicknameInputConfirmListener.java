package com.welvavan.ui.home;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Nickname dialog, confirm: an allowed nickname goes on to the confirmation dialog; a refused one
 * keeps this dialog open with its hint shown.
 */
final class NicknameInputConfirmListener implements View.OnClickListener {
    final MeFragment fragment;
    final EditText nickText;
    final boolean free;
    final Dialog dialog;

    NicknameInputConfirmListener(MeFragment fragment, EditText nickText, boolean free, Dialog dialog) {
        this.fragment = fragment;
        this.nickText = nickText;
        this.free = free;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String nick = nickText.getText().toString().trim();
        if (fragment.checkNickname(nick)) {
            dialog.dismiss();
            fragment.showNickChangeConfirmDialog(free, nick);
        }
    }
}
