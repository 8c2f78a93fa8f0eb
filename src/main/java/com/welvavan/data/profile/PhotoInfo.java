package com.welvavan.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.widget.banner.BannerItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * A photo on a profile's wall: the banner shows it from url, and fid names it to the server.
 * Parcel order: fid, url.
 */
public class PhotoInfo extends BannerItem implements Parcelable, Serializable
{
    private static final long serialVersionUID = 1203861264383905178L;

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();

    public String fid;

    public PhotoInfo(JSONObject json)
    {
        fid = json.optString("fid");
        url = json.optString("url");
    }

    PhotoInfo(Parcel source)
    {
        fid = source.readString();
        url = source.readString();
    }

    /**
     * BannerItem is not Serializable, so its url is written here.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
        out.writeObject(url);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        url = (String) in.readObject();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(fid);
        dest.writeString(url);
    }
}
