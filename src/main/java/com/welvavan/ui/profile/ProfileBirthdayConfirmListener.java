/*
 * Holds the activity, the open dialog and its picker, and on confirm writes the picked date into
 * the activity's birthday field and its label.
 */
package com.welvavan.ui.profile;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.widget.dialog.BirthdayPickerDialog;

/**
 * Confirm button of the birthday picker: closes it and takes the picked date.
 */
final class ProfileBirthdayConfirmListener implements View.OnClickListener {
    final ProfileEditActivity activity;
    final AlertDialog dialog;
    final BirthdayPickerDialog picker;

    ProfileBirthdayConfirmListener(ProfileEditActivity activity, AlertDialog dialog, BirthdayPickerDialog picker) {
        this.activity = activity;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Kept as epoch milliseconds; sendEdit sends this value, and showBirthdayPicker reopens at
        // it because it is now non-zero.
        activity.birthday = picker.getDate().getTime();
        activity.birthdayText.setText(activity.birthdayFormat.format(picker.getDate()));
    }
}
