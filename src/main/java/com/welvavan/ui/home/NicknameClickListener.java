package com.welvavan.ui.home;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.http.BaseRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.utils.ErrorMessageUtil;

/**
 * The pen beside the nickname: asks the server how many free nickname changes are left ("num"),
 * then opens the nickname dialog, free or not.
 */
final class NicknameClickListener implements View.OnClickListener, TaskListener {
    final MeFragment fragment;

    NicknameClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the current nickname, so it needs a loaded profile.
        if (fragment.profileInfo == null) {
            return;
        }
        BaseRequest request = new NicknameNumTask(this);
        request.setListener(this);
        request.execute();
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        AppNavigator.showErrorToast(fragment.getActivity(), "访问错误");
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        if (event.getStatus() == 1) {
            fragment.showNickChangeDialog((Integer) event.getData() > 0);
        } else {
            AppNavigator.showErrorToast(fragment.getActivity(),
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
