/*
 * Keeps the birth-date picker's title in step with the date being scrolled to, shown as
 * zero-padded day/month/year.
 */
package com.eldarex.gapnhauvn;

import android.widget.DatePicker;

class BirthdateChangedListener implements DatePicker.OnDateChangedListener {
    final ProfileEdit activity;

    BirthdateChangedListener(ProfileEdit edit) {
        this.activity = edit;
    }

    /**
     * Example: 5 March 1990 arrives as monthOfYear 2, and the title becomes 05/03/1990.
     */
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Title reads day/month/year; the month is 0-based.
        activity.datePicker.setTitle(String.format("%02d/%02d/%04d", new Object[]{dayOfMonth, monthOfYear + 1, year}));
    }
}
