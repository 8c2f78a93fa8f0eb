/*
 * Parcelable.Creator for ChatDetailInfo: createFromParcel delegates to the public Parcel
 * constructor, and newArray allocates an array of the given size.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatDetailInfoCreator implements Parcelable.Creator<ChatDetailInfo> {

  @Override
  public ChatDetailInfo createFromParcel(Parcel source) {
    return new ChatDetailInfo(source);
  }

  @Override
  public ChatDetailInfo[] newArray(int size) {
    return new ChatDetailInfo[size];
  }
}
