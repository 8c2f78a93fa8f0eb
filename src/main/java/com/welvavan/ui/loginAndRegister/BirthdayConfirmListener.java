/*
 * Confirm-button handler for the birthday picker built by BirthdayPickListener. It closes the
 * dialog, stores the chosen date on the activity's registerInfo, and shows that date in the
 * description view using the activity's birthdayFormat.
 */
package com.welvavan.ui.loginAndRegister;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.dialog.BirthdayPickerDialog;

final class BirthdayConfirmListener implements View.OnClickListener {
    final BirthdayPickListener birthdayListener;
    final AlertDialog dialog;
    final BirthdayPickerDialog datePicker;
    final TextView descView;

    BirthdayConfirmListener(BirthdayPickListener birthdayListener, AlertDialog dialog, BirthdayPickerDialog datePicker, TextView descView) {
        this.birthdayListener = birthdayListener;
        this.dialog = dialog;
        this.datePicker = datePicker;
        this.descView = descView;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // getTime() turns the picked Date into milliseconds since the epoch, which is the form
        // setBirthday receives.
        birthdayListener.activity.registerInfo.setBirthday(datePicker.getDate().getTime());
        descView.setText(birthdayListener.activity.birthdayFormat.format(datePicker.getDate()));
    }
}
