/*
 * Receives chat-home answers by message number and writes them into the fragment's views and
 * adapter. Each handler first checks that the answer still fits the fragment's state: that its
 * view or activity exists, the category or search key is the current one, or the room is the one
 * being joined. Answers that do not fit are dropped.
 */
package com.welvavan.ui.chat;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.chat.ChatCategory;
import com.welvavan.module.chat.ChatEntry;
import com.welvavan.module.chat.ChatItem;

/**
 * Results for the chat home: the categories (769), a category's rooms (770), a search (772) and a
 * join (771). A list reply is taken only for the tab shown.
 */
final class ChatHomeCallback extends CallbackHandler {
    final ChatHomeFragment fragment;

    ChatHomeCallback(ChatHomeFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 769)
    public final void onRecvCategories(boolean succ, ChatEntry entry) {
        // Dropped when the fragment has no view, for example after its view has been destroyed.
        if (fragment.getView() == null) {
            return;
        }
        if (succ) {
            fragment.showCategories(entry.categorylist);
        } else {
            fragment.tipText.setText("加载失败，请稍后重试");
        }
    }

    @EventNotifyCenter.MessageHandler(message = 770)
    public final void onRecvRooms(boolean succ, ChatItem item, ChatCategory category) {
        // A network failure names no category and ends the loading of whichever tab is shown.
        if (category == null || category.equals(fragment.currentCategory)) {
            showRooms(succ, item);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 772)
    public final void onRecvSearch(boolean succ, ChatItem item, String key) {
        // A current category with id -1 is the search tab, and the key must match the latest
        // search, so answers to earlier searches are ignored.
        if (fragment.currentCategory != null && fragment.currentCategory.categoryId == -1 && key.equals(fragment.searchKey)) {
            showRooms(succ, item);
        }
    }

    private void showRooms(boolean succ, ChatItem item) {
        if (fragment.getView() == null) {
            return;
        }
        if (succ) {
            // On success the list is replaced and the tip text is set to the no-rooms message.
            fragment.adapter.setItems(item.chatlist);
            fragment.tipText.setText("暂无聊天室");
        } else {
            fragment.tipText.setText("加载失败，请稍后重试");
        }
    }

    @EventNotifyCenter.MessageHandler(message = 771)
    public final void onJoined(boolean succ, int status, int chatId, String msg) {
        // Acts only on the room this fragment is joining and only while it is attached to an
        // activity. An answer for any other chatId is ignored.
        if (fragment.joiningRoom == null || fragment.joiningRoom.chatId != chatId || fragment.getActivity() == null) {
            return;
        }
        if (succ) {
            AppNavigator.openChatRoom(fragment.getActivity(), fragment.joiningRoom, chatId);
        } else {
            AppNavigator.showToast(fragment.getActivity(), msg);
        }
        // Cleared on both outcomes, so further join answers are ignored until the fragment sets a
        // new room to join.
        fragment.joiningRoom = null;
    }
}
