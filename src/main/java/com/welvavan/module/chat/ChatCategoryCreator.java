/*
 * Parcelable.Creator for ChatCategory: it rebuilds one from a Parcel through its package-private
 * constructor and allocates arrays of the requested size.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatCategoryCreator implements Parcelable.Creator<ChatCategory> {

  @Override
  public ChatCategory createFromParcel(Parcel in) {
    return new ChatCategory(in);
  }

  @Override
  public ChatCategory[] newArray(int size) {
    return new ChatCategory[size];
  }
}
