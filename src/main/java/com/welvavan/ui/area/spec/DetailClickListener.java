package com.welvavan.ui.area.spec;

import android.view.View;

/**
 * The dialog's button closes it once the description has been read.
 */
final class DetailClickListener implements View.OnClickListener {
    final SpecGameFourDialog dialog;

    DetailClickListener(SpecGameFourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
