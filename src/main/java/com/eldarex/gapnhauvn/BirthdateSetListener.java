/*
 * Stores the date chosen in the birth-date dialog on ProfileEdit as a Date and shows it in the
 * date-of-birth field.
 */
package com.eldarex.gapnhauvn;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class BirthdateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileEdit activity;

    BirthdateSetListener(ProfileEdit edit) {
        this.activity = edit;
    }

    public void onDateSet(DatePicker datePicker, int selectedYear, int monthOfYear, int dayOfMonth) {
        // Date(int, int, int) expects the year minus 1900
        activity.birthDate = new Date(selectedYear - 1900, monthOfYear, dayOfMonth);
        // Same dd/MM/yyyy form that FillProfileFieldsTask uses; 5 March 1990 (monthOfYear 2) shows
        // as 05/03/1990.
        activity.dobView.setText(String.format("%02d/%02d/%04d", new Object[]{dayOfMonth, monthOfYear + 1, selectedYear}));
    }
}
