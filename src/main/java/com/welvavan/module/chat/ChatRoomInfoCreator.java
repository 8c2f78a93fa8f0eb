/*
 * Parcelable.Creator for ChatRoomInfo: createFromParcel calls its package-private Parcel
 * constructor, and newArray allocates sized arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomInfoCreator implements Parcelable.Creator<ChatRoomInfo> {

  @Override
  public ChatRoomInfo createFromParcel(Parcel source) {
    return new ChatRoomInfo(source);
  }

  @Override
  public ChatRoomInfo[] newArray(int size) {
    return new ChatRoomInfo[size];
  }
}
