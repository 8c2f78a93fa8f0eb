package com.welvavan.net.upload;

import com.welvavan.data.HTUploadInfo;
import com.welvavan.framework.FileUploader;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads one image file (the multipart field "file", the session key in the query). The data is
 * the HTUploadInfo of the stored image. The index is the caller's own mark of which of its photos
 * is being uploaded.
 */
public class ImageUploader extends BaseRequest {

    private String filePath;
    private int index;

    public ImageUploader() {
        super(ApiUrls.uploadImageUrl, true);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void send(String url, Map<String, String> params) {
        new FileUploader().upload(withQuery(url, params), filePath, this, this, null);
    }

    @Override
    protected Object parse(JSONObject json) {
        return new HTUploadInfo(json);
    }
}
