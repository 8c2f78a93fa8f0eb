package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.LocationHelper;
import com.welvavan.LocationInfo;
import com.welvavan.LocationProvider;
import com.welvavan.module.chat.ChatDetailInfo;
import com.welvavan.module.chat.ChatNoticeItem;
import com.welvavan.module.chat.ChatRoomManager;

/**
 * Sends what was edited: a new icon is uploaded first (the upload's completion sends the room),
 * a changed name or description goes as a room update, and the notice follows once the room is
 * done (ChatInfoCallback), or alone when only the notice changed.
 */
final class SubmitClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    SubmitClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String name = activity.nameEdit.getText().toString().trim();
        if (name.length() == 0) {
            AppNavigator.showToast(activity, "请输入聊天室名称");
            return;
        }
        if (activity.chatDetail == null) {
            return;
        }
        ChatDetailInfo info = activity.chatDetail.chatDetailInfo;
        boolean roomEdited = activity.iconChanged || activity.descEdited || !name.equals(info.name);
        if (!roomEdited && !activity.noticeUpdated) {
            AppNavigator.showToast(activity, "没有修改");
            return;
        }
        activity.progressDialog.show(activity, "提交中...");
        if (activity.iconChanged) {
            activity.imageUploader.execute();
        } else if (roomEdited) {
            // Without a location provider the update is sent with 0, 0 as coordinates.
            double lat = 0;
            double lon = 0;
            LocationProvider provider = LocationHelper.getInstance().getProvider();
            if (provider != null) {
                LocationInfo location = provider.getLocation();
                lat = location.latitude;
                lon = location.longitude;
            }
            ChatRoomManager.getInstance().updateRoom(info.chatId, info.icon, name, activity.descResult, 0, 1, 0, 0, lon, lat);
        } else {
            sendNotice(activity);
        }
    }

    /**
     * Sends the edited notice: a new one (noticeAdded) is published, an existing one edited.
     */
    static void sendNotice(ChatUpdateActivity activity) {
        ChatNoticeItem item = activity.noticeInfo.noticeInfoList.get(0);
        long roomId = activity.chatDetail.chatDetailInfo.chatId;
        if (activity.noticeAdded) {
            ChatRoomManager.getInstance().publishRoomNotice(roomId, item.title, item.notice, item.imageList, 1);
        } else {
            ChatRoomManager.getInstance().editRoomNotice(item.id, roomId, item.title, item.notice, item.imageList, 1);
        }
    }
}
