/*
 * On cancel, logs and posts an UploadCancelTask to the FileUploader's handler, so the wrapped
 * CancelListener runs later from that handler's queue rather than inside onCancel itself.
 */
package com.welvavan.framework;

import com.welvavan.framework.base.log.Logger;

final class UploadCancelListener implements com.welvavan.framework.base.volley.CancelListener {

	final FileUploader uploader;
	final com.welvavan.framework.base.volley.CancelListener cancelListener;

	UploadCancelListener(FileUploader uploader, com.welvavan.framework.base.volley.CancelListener cancelListener) {
		this.uploader = uploader;
		this.cancelListener = cancelListener;
	}

	@Override
	public final void onCancel() {
		Logger.info(this, "upload file cancel ");
		this.uploader.handler.post(new UploadCancelTask(this));
	}
}
