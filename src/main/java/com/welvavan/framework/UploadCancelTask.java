/*
 * Runs from the uploader's handler and calls the wrapped CancelListener's onCancel, doing nothing
 * when that listener is null.
 */
package com.welvavan.framework;

final class UploadCancelTask implements Runnable {

	final UploadCancelListener listener;

	UploadCancelTask(UploadCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (this.listener.cancelListener != null) {
			this.listener.cancelListener.onCancel();
		}
	}
}
