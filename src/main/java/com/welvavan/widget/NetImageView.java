package com.welvavan.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;

/**
 * Image view that fetches its picture through the app's image loader.
 */
public class NetImageView extends NetworkImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the default image, then the image at url.
     */
    public void loadImage(String url) {
        setImageUrl(url, ImageConfig.getInstance().getImageLoader());
    }
}
