/*
 * Abstract BaseInfo subclass that adds two paging integers, more and start. It writes them to the
 * parcel after the base fields and reads them back after super(p) in the same order.
 */
package com.welvavan.module;

import android.os.Parcel;

public abstract class PageCursorInfo extends BaseInfo {

	public int more;
	public int start;
	
	public PageCursorInfo() {
		
	}
	
	public PageCursorInfo(Parcel p) {
		super(p);
		
		more = p.readInt();
		start = p.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeInt(more);
		dest.writeInt(start);
	}
	
	@Override
	public String toString() {
		return "[more = " + more 
				+ ", start = " + start 
				+ " ] + " 
				+ super.toString();
	}
}
