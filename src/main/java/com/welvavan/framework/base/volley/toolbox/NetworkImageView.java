package com.welvavan.framework.base.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;

/**
 * An ImageView that shows the image at a URL. The default image shows until the image arrives;
 * an image that arrives after the view was given another URL is dropped, so recycled list rows
 * show their own picture.
 */
public class NetworkImageView extends ImageView {

    String url;
    private int defaultImageResId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the default image and shows it now; a load still on its way is dropped.
     */
    public void a(int resId) {
        defaultImageResId = resId;
        url = null;
        setImageResource(resId);
    }

    /**
     * Shows the default image (or none), then the image fetched from url with loader.
     */
    public void setImageUrl(String url, ImageLoader loader) {
        this.url = url;
        if (defaultImageResId != 0)
            setImageResource(defaultImageResId);
        else
            setImageDrawable(null);
        if (TextUtils.isEmpty(url))
            return;
        ImageListener listener = new ImageListener(this, url);
        loader.get(url, listener, listener);
    }

    /**
     * Puts the fetched bitmap into the view if the view still wants that URL.
     */
    static final class ImageListener implements ResponseCallback, ErrorCallback {

        final NetworkImageView view;
        final String url;

        ImageListener(NetworkImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void onResponse(Object response) {
            if (url.equals(view.url))
                view.setImageBitmap((Bitmap) response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error(this, "load image " + url + " e = " + error);
        }
    }
}
