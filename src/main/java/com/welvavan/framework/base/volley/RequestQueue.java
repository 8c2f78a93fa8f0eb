package com.welvavan.framework.base.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a small pool of worker threads and hands each result, or its failure, to the
 * request's callbacks on the main thread.
 */
public final class RequestQueue {

    private final ExecutorService workers = Executors.newFixedThreadPool(4);
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void add(Request request) {
        workers.execute(new NetworkTask(this, request));
    }

    /**
     * Sends one request on a worker thread and posts its outcome to the main thread.
     */
    static final class NetworkTask implements Runnable {

        final RequestQueue queue;
        final Request request;

        NetworkTask(RequestQueue queue, Request request) {
            this.queue = queue;
            this.request = request;
        }

        @Override
        public void run() {
            Delivery delivery;
            try {
                delivery = new Delivery(request, request.perform(), null);
            } catch (VolleyError e) {
                delivery = new Delivery(request, null, e);
            } catch (Exception e) {
                delivery = new Delivery(request, null, new VolleyError(e));
            }
            queue.mainHandler.post(delivery);
        }
    }

    /**
     * Calls the listener with the response, or the error listener with the error, on the main
     * thread.
     */
    static final class Delivery implements Runnable {

        final Request request;
        final Object response;
        final VolleyError error;

        Delivery(Request request, Object response, VolleyError error) {
            this.request = request;
            this.response = response;
            this.error = error;
        }

        @Override
        public void run() {
            if (error == null)
                request.listener.onResponse(response);
            else
                request.errorListener.onErrorResponse(error);
        }
    }
}
