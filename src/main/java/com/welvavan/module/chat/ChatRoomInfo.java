/*
 * Parcelable summary of a chat room with its id, icon, name, member count, password and title
 * flags, level and description. Instances are equal and hash alike by chatId alone, and
 * ChatRoomInfoCreator rebuilds them through the Parcel constructor.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChatRoomInfo implements Parcelable {
  public int chatId;
  public String icon;
  public String chatName;
  public int count;
  /**
   * 是否有密码，1有，0无
   */
  public int passwdFlag;
  /**
   * 是否有身份头衔，1有，0无
   */
  public int identityTitleFlag;
  public int level;
  public String chatDesc;

  public ChatRoomInfo() {
  }

  /**
   * Reads in writeToParcel's order: an int, two strings, four ints, then a string. Changing only
   * one side mis-assigns every later field.
   */
  ChatRoomInfo(Parcel in) {
    this.chatId = in.readInt();
    this.icon = in.readString();
    this.chatName = in.readString();
    this.count = in.readInt();
    this.passwdFlag = in.readInt();
    this.identityTitleFlag = in.readInt();
    this.level = in.readInt();
    this.chatDesc = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.chatId);
    dest.writeString(this.icon);
    dest.writeString(this.chatName);
    dest.writeInt(this.count);
    dest.writeInt(passwdFlag);
    dest.writeInt(identityTitleFlag);
    dest.writeInt(this.level);
    dest.writeString(this.chatDesc);
  }

  public static final Creator<ChatRoomInfo> CREATOR = new ChatRoomInfoCreator();

  /**
   * Two rooms with chatId 12 are equal even if their names or counts differ, so contains or
   * indexOf also matches an entry whose other fields are outdated.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChatRoomInfo chatInfo = (ChatRoomInfo) o;

    return chatId == chatInfo.chatId;
  }

  @Override
  public int hashCode() {
    return chatId;
  }
}
