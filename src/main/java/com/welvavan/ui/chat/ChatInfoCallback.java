/*
 * Handles the network results of the room edit screen and moves ChatUpdateActivity on. The notice
 * result fills noticeInfo and the welcome line; a saved room either sends the edited notice or
 * finishes, and a saved notice finishes. So the order is event 792, then, when noticeUpdated, 793
 * or 794, then done. Each failure closes the progress dialog and shows a toast, leaving the screen
 * open for another try.
 */
package com.welvavan.ui.chat;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.chat.ChatNoticeInfo;

/**
 * Results for the room form: the room's notices (789), the room created or updated (792) and the
 * notice published (793) or edited (794). Once all is sent the screen closes with result 263.
 */
final class ChatInfoCallback extends CallbackHandler {
    final ChatUpdateActivity activity;

    ChatInfoCallback(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 789)
    public final void onRecvNotices(boolean succ, ChatNoticeInfo info, long roomId) {
        // Notices for another room, or those arriving before the detail is loaded, are ignored,
        // and the progress dialog stays up.
        if (activity.chatDetail == null || activity.chatDetail.chatDetailInfo.chatId != roomId) {
            return;
        }
        activity.progressDialog.dismiss();
        // A failed request leaves an empty notice list, so a new notice can still be written.
        activity.noticeInfo = (succ && info != null) ? info : new ChatNoticeInfo();
        if (!succ) {
            AppNavigator.showToast(activity, "获取公告失败");
        } else if (info != null && !info.noticeInfoList.isEmpty()) {
            // Only the first notice's title is shown.
            activity.welcomeText.setEmojiText("公告：" + info.noticeInfoList.get(0).title);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 792)
    public final void onRoomSaved(boolean succ, long roomId, String msg) {
        Logger.info(activity, "room %d saved %b: %s", roomId, succ, msg);
        if (!succ) {
            activity.progressDialog.dismiss();
            AppNavigator.showToast(activity, msg);
        } else if (activity.noticeUpdated) {
            SubmitClickListener.sendNotice(activity);
        } else {
            done();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 793)
    public final void onNoticePublished(BaseInfo info, long roomId) {
        onNoticeSaved(info);
    }

    @EventNotifyCenter.MessageHandler(message = 794)
    public final void onNoticeEdited(BaseInfo info, long noticeId) {
        onNoticeSaved(info);
    }

    private void onNoticeSaved(BaseInfo info) {
        if (info != null && info.isSucc()) {
            done();
        } else {
            activity.progressDialog.dismiss();
            // A null info means no answer object, so a fixed message stands in.
            AppNavigator.showToast(activity, info != null ? info.msg : "公告提交失败，请稍后重试");
        }
    }

    private void done() {
        activity.progressDialog.dismiss();
        AppNavigator.showToast(activity, "提交成功");
        // The calling screen receives 263 in onActivityResult.
        activity.setResult(263);
        activity.finish();
    }
}
