/*
 * Base for dialog fragments: it builds a plain Dialog with a custom style and lets a touch outside
 * the dialog cancel it.
 */
package com.welvavan.ui.area.spec;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welvavan.R;

public abstract class NoMaskDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomStylableDialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
