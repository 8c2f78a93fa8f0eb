/*
 * Parcelable factory for ChatMessageBase: createFromParcel builds one through its Parcel
 * constructor, and newArray allocates an array of nulls.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a plain ChatMessageBase through its Parcel constructor.
 */
final class ChatMessageBaseCreator implements Parcelable.Creator<ChatMessageBase> {

  @Override
  public ChatMessageBase createFromParcel(Parcel source) {
    return new ChatMessageBase(source);
  }

  @Override
  public ChatMessageBase[] newArray(int size) {
    return new ChatMessageBase[size];
  }
}
