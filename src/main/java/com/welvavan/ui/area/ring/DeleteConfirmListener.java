/*
 * Runs the deletion once the user commits the delete dialog: it clears the adapter's pending set
 * so it holds only this ring's download URL, calls deleteRings with the checkbox state and the row
 * position, then closes the dialog.
 */
package com.welvavan.ui.area.ring;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

final class DeleteConfirmListener
    implements View.OnClickListener
{
    final DeleteClickListener parent;
    final CheckBox box;
    final AlertDialog dialog;

    DeleteConfirmListener(DeleteClickListener parent, CheckBox box, AlertDialog dialog)
    {
        this.parent = parent;
        this.box = box;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        this.parent.adapter.pendingDeleteUrls.clear();
        this.parent.adapter.pendingDeleteUrls.add(this.parent.ring.downUrl);
        this.parent.adapter.deleteRings(true, this.box.isChecked(), true, this.parent.position);
        this.dialog.dismiss();
    }
}
