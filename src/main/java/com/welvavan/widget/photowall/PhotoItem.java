package com.welvavan.widget.photowall;

/**
 * A photo on a photo wall: shown from its url once uploaded, from its local file before. Id -1
 * marks the wall's add tile.
 */
public class PhotoItem {
    private long id;
    private String url;
    private String localPath;
    private String fid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The server's name for the uploaded file; null before the upload. */
    public String getFid() {
        return fid;
    }

    /** The server's name for the uploaded file. */
    public void setFid(String fid) {
        this.fid = fid;
    }
}
