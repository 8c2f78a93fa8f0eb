/*
 * Parcelable.Creator for ChatMessageItem: createFromParcel calls its Parcel constructor, which
 * reads the base fields before the content, and newArray allocates sized arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMessageItemCreator implements Parcelable.Creator<ChatMessageItem> {

  @Override
  public ChatMessageItem createFromParcel(Parcel source) {
    return new ChatMessageItem(source);
  }

  @Override
  public ChatMessageItem[] newArray(int size) {
    return new ChatMessageItem[size];
  }
}
