/*
 * Runnable that passes the stored VolleyError to the UploadErrorListener's errorListener, reading
 * that field when run and skipping delivery if it is null.
 */
package com.welvavan.framework;

import com.welvavan.framework.base.volley.VolleyError;

final class DeliverErrorTask implements Runnable {

	final UploadErrorListener listener;
	final VolleyError error;

	DeliverErrorTask(UploadErrorListener listener, VolleyError error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public final void run() {
		if (this.listener.errorListener != null) {
			this.listener.errorListener.onErrorResponse(this.error);
		}
	}
}
