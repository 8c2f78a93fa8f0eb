/*
 * Lets a tap anywhere on the delete dialog's checkbox row flip that checkbox, whose state later
 * decides the deleteFile argument DeleteConfirmListener passes on.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener
    implements View.OnClickListener
{
    final DeleteClickListener parent;
    final CheckBox box;

    CheckBoxToggleListener(DeleteClickListener parent, CheckBox box)
    {
        this.parent = parent;
        this.box = box;
    }

    @Override
    public final void onClick(View view)
    {
        this.box.setChecked(!this.box.isChecked());
    }
}
