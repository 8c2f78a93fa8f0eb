/*
 * Parcelable.Creator for ChatNoticeItem: createFromParcel calls its public Parcel constructor, and
 * newArray allocates sized arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatNoticeItemCreator implements Parcelable.Creator<ChatNoticeItem> {

  @Override
  public ChatNoticeItem createFromParcel(Parcel in) {
    return new ChatNoticeItem(in);
  }

  @Override
  public ChatNoticeItem[] newArray(int size) {
    return new ChatNoticeItem[size];
  }
}
