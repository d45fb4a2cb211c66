/*
 * When a birth date is confirmed, stores it on the Register screen and shows it in the date field
 * as day/month/year.
 */
package com.eldarex.gapnhauvn;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class BirthdayPickedListener implements DatePickerDialog.OnDateSetListener {
	final Register register;
	
	BirthdayPickedListener(Register register) {
		this.register = register;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// This Date constructor takes years since 1900 and a zero-based month, which matches the
		// picker's month, e.g. 1990 is passed as 90.
		register.birthDate = new Date(year - 1900, monthOfYear, dayOfMonth);
		register.dobView.setText(String.format("%02d/%02d/%04d", dayOfMonth,
				monthOfYear + 1, year));
	}

}
