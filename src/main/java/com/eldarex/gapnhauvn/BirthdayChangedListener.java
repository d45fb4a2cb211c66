/*
 * As the date picker changes, shows the chosen date as the dialog title in day/month/year form.
 */
package com.eldarex.gapnhauvn;

import android.widget.DatePicker;

class BirthdayChangedListener implements DatePicker.OnDateChangedListener {
	final Register register;
	
	BirthdayChangedListener(Register register) {
		this.register = register;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear counts from zero, so March arrives as 2 and is shown as 03.
		register.dobDialog.setTitle(String.format("%02d/%02d/%04d", dayOfMonth,
				monthOfYear + 1, year));
	}

}
