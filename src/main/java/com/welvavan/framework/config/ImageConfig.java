package com.welvavan.framework.config;

import android.content.Context;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.Request;
import com.welvavan.framework.base.volley.RequestQueue;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.toolbox.ImageLoader;

import java.io.File;
import java.util.Map;

/**
 * The app's network set-up: the request queue that the managers' requests go through, the image
 * loader that image views fetch with, and the cache folder. init runs once in
 * HTApplication.onCreate, before any request.
 */
public final class ImageConfig {

    private static ImageConfig instance;

    private RequestQueue queue;
    private ImageLoader imageLoader;
    private File cacheDir;

    public static synchronized ImageConfig getInstance() {
        if (instance == null) {
            instance = new ImageConfig();
        }
        return instance;
    }

    public void init(Context context) {
        queue = new RequestQueue();
        imageLoader = new ImageLoader(queue);
        cacheDir = context.getCacheDir();
    }

    /**
     * GETs url; the body reaches listener as a String on the main thread, a failure reaches
     * errorListener.
     */
    public void request(String url, ResponseCallback listener, ErrorCallback errorListener) {
        queue.add(new Request(url, null, listener, errorListener));
    }

    /**
     * POSTs params to url as a form, with the session key "_key" while a user is logged in; the
     * body reaches listener as a String on the main thread.
     */
    public void request(String url, Map<String, String> params, ResponseCallback listener, ErrorCallback errorListener) {
        SessionInfo session = UserManager.getInstance().getSessionInfo();
        if (session != null)
            params.put("_key", session.getKey());
        queue.add(new Request(url, params, listener, errorListener));
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public File getCacheDir() {
        return cacheDir;
    }
}
