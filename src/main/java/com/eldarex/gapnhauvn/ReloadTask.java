/*
 * Checks the current user's VIP status on a background thread and sets how many load-more showings
 * the home screen allows before asking for funds.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Category;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.Calendar;
import java.util.TimeZone;

class ReloadTask implements Runnable {
	final RaovatTagHome home;

	ReloadTask(RaovatTagHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		FundResult result = MainApplication.getVipService().checkVip(
				MainApplication.getCurrentUser().username);
		// A positive coin count sets loading and saves the coins with today's day number since the
		// epoch, e.g. 86,400,000 ms gives day 1.
		if (result.coins > 0) {
			home.loading = true;
			MainApplication.getVipDatabaseHelper().saveVip(
					new Category(MainApplication.getCurrentUser().username,
							result.coins, Calendar.getInstance(
									TimeZone.getTimeZone("GMT"))
									.getTimeInMillis() / 1000 / 60 / 60 / 24));
		}
		// With 999 the funds prompt waits for the 999th load-more showing; with 3 it appears at
		// the third.
		if (home.loading) {
			home.defaultTab = 999;
		} else {
			home.defaultTab = 3;
		}
	}
}
