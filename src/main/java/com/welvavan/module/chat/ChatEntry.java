/*
 * Parcelable reply for the chat category list. BaseInfo's fields come first and categorylist
 * follows as a typed list, in the same order on write and read.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the chat category list.
 */
public class ChatEntry extends BaseInfo {

  /**
   * Starts empty rather than null so that readTypedList in the Parcel constructor has a list to
   * fill.
   */
  public List<ChatCategory> categorylist = new ArrayList<ChatCategory>();

  public ChatEntry() {
  }

  public ChatEntry(Parcel p) {
    super(p);
    p.readTypedList(categorylist, ChatCategory.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(categorylist);
  }

  public static final Parcelable.Creator<ChatEntry> CREATOR = new ChatEntryCreator();
}
