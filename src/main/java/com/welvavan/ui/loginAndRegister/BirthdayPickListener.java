/*
 * Opens a birthday picker dialog seeded from the date currently shown in the profile_birthday_desc
 * view. That text is parsed with the activity's birthdayFormat, and the picker limits years to
 * 1920 through 2010. Its confirm button gets a BirthdayConfirmListener, which writes the choice
 * back to the same view and to registerInfo.
 */
package com.welvavan.ui.loginAndRegister;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvavan.resources.ViewIds;
import com.welvavan.widget.dialog.BirthdayPickerDialog;

import java.text.ParseException;
import java.util.Calendar;

final class BirthdayPickListener implements View.OnClickListener {
    final RegisterActivity activity;

    BirthdayPickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView descView = (TextView) activity.findViewById(ViewIds.profile_birthday_desc);
        Calendar currentCalendar = Calendar.getInstance();
        try {
            // If the text does not parse, the exception is only printed and the calendar keeps the
            // current date, so the picker opens on today.
            currentCalendar.setTime(this.activity.birthdayFormat.parse(descView.getText().toString()));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        int year = currentCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 hands the picker a 1-based month; March, stored
        // as 2, becomes 3.
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        BirthdayPickerDialog datePicker = new BirthdayPickerDialog(year, month, day);
        datePicker.setMinYear(1920);
        datePicker.setMaxYear(2010);
        View pickerView = datePicker.createView(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleView = (TextView) pickerView.findViewById(ViewIds.tv_title);
        titleView.setText("修改生日");
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.setView(pickerView, 0, 0, 0, 0);
        dialog.show();

        View confirmView = pickerView.findViewById(ViewIds.tv_confirm);
        // The listener is attached after show() and is given descView, so the confirmed date lands
        // in the same view it was read from.
        confirmView.setOnClickListener(new BirthdayConfirmListener(this, dialog, datePicker, descView));
    }
}
