/*
 * Parcelable.Creator for ChatRoomUsers: createFromParcel calls its package-private Parcel
 * constructor, and newArray allocates sized arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomUsersCreator implements Parcelable.Creator<ChatRoomUsers> {

  @Override
  public ChatRoomUsers createFromParcel(Parcel in) {
    return new ChatRoomUsers(in);
  }

  @Override
  public ChatRoomUsers[] newArray(int size) {
    return new ChatRoomUsers[size];
  }
}
