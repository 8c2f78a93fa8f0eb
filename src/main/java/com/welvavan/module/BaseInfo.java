package com.welvavan.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common head of every server reply: status 1 means success, msg carries the server's text.
 * Subclasses call super(p) and super.writeToParcel first, so these two fields lead the parcel.
 */
public class BaseInfo implements Parcelable {

    public int status;
    public String msg;

    public BaseInfo() {
    }

    public BaseInfo(Parcel p) {
        status = p.readInt();
        msg = p.readString();
    }

    public boolean isSucc() {
        return status == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
    }

    @Override
    public String toString() {
        return "[status = " + status + ", msg = " + msg + "]";
    }
}
