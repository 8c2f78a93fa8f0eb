package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TableList that also keeps the paging start and one extra object (such as the featured topic
 * of the forum page), and goes through a Parcel so a screen can save it. Parcel order: hasMore,
 * start, extData, then the items; every item and extData must be Parcelable or Serializable.
 */
public class TableListParc extends TableList implements Parcelable
{
    private static final long serialVersionUID = -5290473362950612288L;

    public static final Parcelable.Creator<TableListParc> CREATOR = new TableListParcCreator();

    private int start;
    private Object extData;

    public TableListParc()
    {
    }

    TableListParc(Parcel source)
    {
        setHasMore(source.readInt() == 1);
        start = source.readInt();
        extData = source.readValue(TableListParc.class.getClassLoader());
        source.readList(this, TableListParc.class.getClassLoader());
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public Object getExtData()
    {
        return extData;
    }

    public void setExtData(Object extData)
    {
        this.extData = extData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(getHasMore() ? 1 : 0);
        dest.writeInt(start);
        dest.writeValue(extData);
        dest.writeList(this);
    }
}
