/*
 * Parcelable.Creator for ChatUserInfo: createFromParcel calls its public Parcel constructor, and
 * newArray allocates sized arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatUserInfoCreator implements Parcelable.Creator<ChatUserInfo> {

  @Override
  public ChatUserInfo createFromParcel(Parcel source) {
    return new ChatUserInfo(source);
  }

  @Override
  public ChatUserInfo[] newArray(int size) {
    return new ChatUserInfo[size];
  }
}
