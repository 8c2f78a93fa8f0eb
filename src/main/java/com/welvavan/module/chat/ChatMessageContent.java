/*
 * Parcelable message body: a text string plus the sender's ChatUserInfo, nested inside the same
 * Parcel.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageContent implements Parcelable {
  public String content;
  public ChatUserInfo userInfo;

  public ChatMessageContent() {
  }

  ChatMessageContent(Parcel in) {
    this.content = in.readString();
    // ChatUserInfo's class loader resolves the class name that writeParcelable stored. A null
    // userInfo is written as null and read back as null.
    this.userInfo = in.readParcelable(ChatUserInfo.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.content);
    dest.writeParcelable(this.userInfo, 0);
  }

  public static final Creator<ChatMessageContent> CREATOR = new ChatMessageContentCreator();
}
