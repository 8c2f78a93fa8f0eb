package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.CheckBox;

/**
 * Lets a tap on the whole dialog row flip the checkbox.
 */
final class CheckBoxToggleListener
    implements View.OnClickListener
{
    final DeleteClickListener parent;
    final CheckBox box;

    CheckBoxToggleListener(DeleteClickListener paramDeleteClickListener, CheckBox paramCheckBox)
    {
        this.parent = paramDeleteClickListener;
        this.box = paramCheckBox;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.box.setChecked(!this.box.isChecked());
    }
}
