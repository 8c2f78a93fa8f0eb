/*
 * Dialog button handler that only dismisses the dialog it was clicked in; nothing else happens on
 * the fragment.
 */
package com.welvavan.ui.game;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ResourceDetailFragment fragment;

    DismissClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
