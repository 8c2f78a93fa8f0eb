/*
 * Second step of room creation, run when the icon upload task ends. On error it closes the
 * progress dialog and shows a toast; on completion it reads the uploaded icon's URL and the
 * current location and sends the create request to ChatRoomManager. On success the dialog is left
 * open here.
 */
package com.welvavan.ui.chat;

import com.welvavan.AppNavigator;
import com.welvavan.LocationHelper;
import com.welvavan.LocationInfo;
import com.welvavan.LocationProvider;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.module.chat.ChatRoomManager;

/**
 * The new room's icon is uploaded: the room is created with its URL, in category 1.
 */
final class CreateUploadListener implements TaskListener {
    final ChatCreateActivity activity;

    CreateUploadListener(ChatCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        activity.progressDialog.dismiss();
        AppNavigator.showToast(activity, "上传头像失败,请稍后重试");
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        // The task's data is cast to the upload result, so the task must deliver an HTUploadInfo.
        HTUploadInfo icon = (HTUploadInfo) event.getData();
        // Without a location provider the room is created with 0, 0 as coordinates.
        double lat = 0;
        double lon = 0;
        LocationProvider provider = LocationHelper.getInstance().getProvider();
        if (provider != null) {
            LocationInfo location = provider.getLocation();
            lat = location.latitude;
            lon = location.longitude;
        }
        // The name is trimmed and the description comes from descResult; longitude goes before
        // latitude in the argument list.
        ChatRoomManager.getInstance().createRoom(icon.getUrl(), activity.nameEdit.getText().toString().trim(),
                activity.descResult, 0, 1, 0, 0, lon, lat);
    }
}
