/*
 * Parcelable.Creator that rebuilds ChatEntry from a Parcel through its Parcel constructor and
 * allocates sized ChatEntry arrays.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatEntryCreator implements Parcelable.Creator<ChatEntry> {

  @Override
  public ChatEntry createFromParcel(Parcel in) {
    return new ChatEntry(in);
  }

  @Override
  public ChatEntry[] newArray(int size) {
    return new ChatEntry[size];
  }
}
