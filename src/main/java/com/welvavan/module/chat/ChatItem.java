package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a chat room list: the rooms of a category or of a search.
 */
public class ChatItem extends BaseInfo {

  public List<ChatRoomInfo> chatlist = new ArrayList<ChatRoomInfo>();

  public ChatItem() {
  }

  public ChatItem(Parcel p) {
    super(p);
    p.readTypedList(chatlist, ChatRoomInfo.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(chatlist);
  }

  public static final Parcelable.Creator<ChatItem> CREATOR = new ChatItemCreator();
}
