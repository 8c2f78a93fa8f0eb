/*
 * One object is both the confirm button's click handler and the listener of the update request it
 * starts. It ties the button, the dialog and the outcome together.
 */
package com.welvavan.ui.home;

import android.app.Dialog;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.http.BaseRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.utils.ErrorMessageUtil;

/**
 * Confirmation dialog, confirm: posts the new nickname. The button stays disabled while the
 * request runs; a success announces the changed profile, which reloads the "me" tab.
 */
final class NicknameChangeConfirmListener implements View.OnClickListener, TaskListener {
    final MeFragment fragment;
    final View confirmView;
    final String nick;
    final Dialog dialog;

    NicknameChangeConfirmListener(MeFragment fragment, View confirmView, String nick, Dialog dialog) {
        this.fragment = fragment;
        this.confirmView = confirmView;
        this.nick = nick;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabling first keeps a second tap from sending a second update while one is already
        // running.
        confirmView.setEnabled(false);
        BaseRequest request = new NicknameUpdateTask(this);
        request.setListener(this);
        request.execute();
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        // Only a network error turns the button back on. The dialog stays open, so the same
        // nickname can be sent again.
        confirmView.setEnabled(true);
        AppNavigator.showErrorToast(fragment.getActivity(), "修改失败\n网络错误");
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        // Any completed answer closes the dialog, even a refusal. After a refusal the change must
        // be started over from the nickname pen.
        dialog.dismiss();
        if (event.getStatus() == 1) {
            AppNavigator.showSuccessToast(fragment.getActivity(), "修改成功");
            ReceiverRegistry.sendProfileBroadcast();
        } else {
            // The server's code and message go through ErrorMessageUtil to choose the text shown.
            AppNavigator.showErrorToast(fragment.getActivity(),
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
