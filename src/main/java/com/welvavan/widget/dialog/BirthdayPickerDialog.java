package com.welvavan.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels for a birthday. The caller puts the view from createView into its
 * own dialog and reads getDate when the user confirms. The day wheel never offers a day its month
 * lacks.
 */
public class BirthdayPickerDialog {
    private final int year;
    private final int month;
    private final int day;
    private int minYear = 1900;
    private int maxYear = 2100;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * month counts from 1.
     */
    public BirthdayPickerDialog(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    /**
     * The wheels start at the given date, its year kept within the year range.
     */
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.include_dialog_datepicker, null);
        yearPicker = (NumberPicker) view.findViewById(ViewIds.date_picker_year);
        monthPicker = (NumberPicker) view.findViewById(ViewIds.date_picker_month);
        dayPicker = (NumberPicker) view.findViewById(ViewIds.date_picker_day);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(Math.max(minYear, Math.min(maxYear, year)));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        dayPicker.setMinValue(1);
        fitDays();
        dayPicker.setValue(day);
        NumberPicker.OnValueChangeListener fit = new FitDaysListener();
        yearPicker.setOnValueChangedListener(fit);
        monthPicker.setOnValueChangedListener(fit);
        return view;
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The picked day, at midnight local time.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar.getTime();
    }

    private final class FitDaysListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            fitDays();
        }
    }
}
