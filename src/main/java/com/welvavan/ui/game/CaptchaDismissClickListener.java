/*
 * Hides the fragment's captcha panel when its cancel button is tapped, without posting any further
 * request for the link.
 */
package com.welvavan.ui.game;

import android.view.View;

final class CaptchaDismissClickListener implements View.OnClickListener {
    final VerifyCallback verifyCallback;

    CaptchaDismissClickListener(VerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public final void onClick(View view) {
        this.verifyCallback.fragment.patchLayout.setVisibility(View.GONE);
    }
}
