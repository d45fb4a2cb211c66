/*
 * Marks the shown profile's user as a favourite of the signed-in user, working from a worker
 * thread. It builds a Fan stamped with the current GMT time and sends it through the social API.
 * On success it saves the Fan locally and posts the success or error runnable back to the profile
 * screen.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.Calendar;
import java.util.TimeZone;

class AddFavoriteTask implements Runnable {

	final MemberProfile profile;

	private final View view;

	AddFavoriteTask(MemberProfile profile, View view) {

		this.profile = profile;
		this.view = view;
	}

	@Override
	public void run() {

		Fan fan = new Fan(0, MainApplication.getCurrentUser().username,
				this.profile.username, Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis());

		FundResult result = MainApplication.getSocialApi().addFan(
				fan);

		if (result.code == 0) {
			
			// A zero code with coins of zero or less does nothing: no local row is written and the
			// UI is not updated.
			if (result.coins > 0) {

				// The server's coins field is reused as the record id before the local insert.
				fan.id = result.coins;
				MainApplication.getFanHelper().insert(fan);
				
				this.profile.runOnUiThread(new AddFavoriteSuccessUi(this, this.view));
			}

		} else {
			
			this.profile.runOnUiThread(new AddFavoriteErrorUi(this, result));
		}
	}
}
