package com.welvavan.framework.base.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.Request;
import com.welvavan.framework.base.volley.RequestQueue;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;

/**
 * Fetches images through the request queue. The decoded Bitmap reaches the listener on the main
 * thread.
 */
public final class ImageLoader {

    private final RequestQueue queue;

    public ImageLoader(RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Fetches url and hands the Bitmap to listener, or the failure to errorListener.
     */
    public void get(String url, ResponseCallback listener, ErrorCallback errorListener) {
        queue.add(new ImageRequest(url, listener, errorListener));
    }

    /**
     * A GET whose body is decoded into a Bitmap on the worker thread.
     */
    static final class ImageRequest extends Request {

        ImageRequest(String url, ResponseCallback listener, ErrorCallback errorListener) {
            super(url, null, listener, errorListener);
        }

        @Override
        protected Object parseResponse(byte[] data) throws Exception {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null)
                throw new VolleyError("not an image: " + data.length + " bytes");
            return bitmap;
        }
    }
}
