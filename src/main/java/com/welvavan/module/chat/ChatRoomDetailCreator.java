/*
 * Parcelable.Creator for ChatRoomDetail: createFromParcel calls its package-private Parcel
 * constructor, and newArray allocates an array of the given size.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomDetailCreator implements Parcelable.Creator<ChatRoomDetail> {

  @Override
  public ChatRoomDetail createFromParcel(Parcel source) {
    return new ChatRoomDetail(source);
  }

  @Override
  public ChatRoomDetail[] newArray(int size) {
    return new ChatRoomDetail[size];
  }
}
