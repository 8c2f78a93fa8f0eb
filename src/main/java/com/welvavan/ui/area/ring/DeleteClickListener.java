/*
 * Opens the confirm dialog for deleting one ring row. The dialog's view holds a checkbox row, a
 * cancel button and a commit button. The row flips the checkbox, cancel only closes the dialog,
 * and commit hands this listener's ring and position to DeleteConfirmListener, which runs the
 * deletion.
 */
package com.welvavan.ui.area.ring;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welvavan.R;
import com.welvavan.module.area.ring.RingInfo;

final class DeleteClickListener
    implements View.OnClickListener
{
    final RingCenterAdapter adapter;
    final RingInfo ring;
    final int position;

    DeleteClickListener(RingCenterAdapter adapter, RingInfo ring, int position)
    {
        this.adapter = adapter;
        this.ring = ring;
        // position is the list index captured when getView bound the row, and it is the index
        // deleteRings later removes from the adapter's items.
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.adapter.activity);
        localBuilder.setTitle("温馨提示");
        View localView = this.adapter.inflater.inflate(R.layout.dialog_delete_record, null);
        LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(R.id.ll_delete_record);
        CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.cb_delete_record);
        Button localButton1 = (Button)localView.findViewById(R.id.btn_cancel);
        Button localButton2 = (Button)localView.findViewById(R.id.btn_commit);
        localLinearLayout.setOnClickListener(new CheckBoxToggleListener(this, localCheckBox));
        localBuilder.setView(localView);
        AlertDialog localAlertDialog = localBuilder.create();
        localAlertDialog.show();
        localButton1.setOnClickListener(new DialogDismissListener(this, localAlertDialog));
        // The buttons are wired after show(); each helper keeps this listener as parent to reach
        // the adapter, ring and position.
        localButton2.setOnClickListener(new DeleteConfirmListener(this, localCheckBox, localAlertDialog));
    }
}
