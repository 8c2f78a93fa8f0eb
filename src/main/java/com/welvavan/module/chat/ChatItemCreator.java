/*
 * Parcelable.Creator that rebuilds ChatItem from a Parcel through its Parcel constructor and
 * allocates sized ChatItem arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatItemCreator implements Parcelable.Creator<ChatItem> {

  @Override
  public ChatItem createFromParcel(Parcel source) {
    return new ChatItem(source);
  }

  @Override
  public ChatItem[] newArray(int size) {
    return new ChatItem[size];
  }
}
