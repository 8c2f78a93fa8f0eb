/*
 * Parcelable list of chat users plus one roomUser, layered on BaseInfo. writeToParcel writes the
 * BaseInfo part first, then the list, then roomUser, and the Parcel constructor reads them back in
 * that order.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomUsers extends BaseInfo {
  public List<ChatUserInfo> userList = new ArrayList<>();
  public ChatUserInfo roomUser;

  public ChatRoomUsers() {
  }

  ChatRoomUsers(Parcel in) {
    // super(in) must consume exactly what super.writeToParcel writes, or the user list is read
    // from the wrong position.
    super(in);
    in.readTypedList(this.userList, ChatUserInfo.CREATOR);
    this.roomUser = in.readParcelable(ChatUserInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(this.userList);
    dest.writeParcelable(this.roomUser, 0);
  }

  public static final Parcelable.Creator<ChatRoomUsers> CREATOR = new ChatRoomUsersCreator();
}
