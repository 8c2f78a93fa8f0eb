package com.welvavan.module.chat;

import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * What ChatRoomManager keeps of one room: its messages by msgid, its users, the user of this
 * device and the notices.
 */
final class RoomCache {
  long roomId;
  LruCache<Long, ChatMessage> messages;
  List<ChatUserInfo> users = new ArrayList<>();
  ChatUserInfo roomUser;
  ChatNoticeInfo notice;
}
