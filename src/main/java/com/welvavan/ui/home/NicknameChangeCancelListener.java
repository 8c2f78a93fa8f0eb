/*
 * Bound to one confirmation dialog. A click only dismisses that dialog, so no request is sent and
 * the profile stays as it was.
 */
package com.welvavan.ui.home;

import android.app.Dialog;
import android.view.View;

/**
 * Confirmation dialog, cancel: closes it and keeps the nickname.
 */
final class NicknameChangeCancelListener implements View.OnClickListener {
    final MeFragment fragment;
    final Dialog dialog;

    NicknameChangeCancelListener(MeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
