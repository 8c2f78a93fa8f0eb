/*
 * Closes the delete dialog from its cancel button; no deletion runs and the adapter's pending URL
 * set is left as it was.
 */
package com.welvavan.ui.area.ring;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener
    implements View.OnClickListener
{
    final DeleteClickListener parent;
    final AlertDialog dialog;

    DialogDismissListener(DeleteClickListener parent, AlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
