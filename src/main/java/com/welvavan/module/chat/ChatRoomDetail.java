/*
 * Parcelable bundle of a room's ChatDetailInfo and two ChatUserInfo lists, manageList and
 * blackUserIdList. The Parcel holds both lists first and the detail last, and
 * ChatRoomDetailCreator rebuilds it through the Parcel constructor.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomDetail implements Parcelable {
  public List<ChatUserInfo> manageList = new ArrayList<>();
  public List<ChatUserInfo> blackUserIdList = new ArrayList<>();
  public ChatDetailInfo chatDetailInfo;

  public ChatRoomDetail() {
  }

  ChatRoomDetail(Parcel in) {
    this();
    // readTypedList fills the lists created by the field initializers, using ChatUserInfo.CREATOR
    // for each element. The two reads must stay in the same order as the writeTypedList calls.
    in.readTypedList(this.manageList, ChatUserInfo.CREATOR);
    in.readTypedList(this.blackUserIdList, ChatUserInfo.CREATOR);
    this.chatDetailInfo = in.readParcelable(ChatDetailInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.manageList);
    dest.writeTypedList(this.blackUserIdList);
    dest.writeParcelable(this.chatDetailInfo, 0);
  }

  public static final Creator<ChatRoomDetail> CREATOR = new ChatRoomDetailCreator();

  @Override
  public String toString() {
    return "ChatRoomDetail{" +
        "manageList=" + manageList +
        ", blackUserIdList=" + blackUserIdList +
        ", chatDetailInfo=" + chatDetailInfo +
        '}';
  }
}
