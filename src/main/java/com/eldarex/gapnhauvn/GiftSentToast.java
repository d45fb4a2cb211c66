/*
 * Runs on the UI thread after a successful gift. It shows a long toast holding a fixed message
 * plus the user's remaining coin balance, then dismisses the store's progress dialog.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.UserProfile;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class GiftSentToast implements Runnable {

	final GiftSender sender;
	private final UserProfile user;

	GiftSentToast(GiftSender giftsender, UserProfile userprofile) {
		sender = giftsender;
		user = userprofile;
	}

	public void run() {
		DecimalFormatSymbols decimalformatsymbols = DecimalFormatSymbols
				.getInstance();
		// Dots group thousands, so a balance of 12345 appears as 12.345 followed by " coin".
		decimalformatsymbols.setGroupingSeparator('.');
		DecimalFormat decimalformat = new DecimalFormat("#,###",
				decimalformatsymbols);
		Toast.makeText(
				sender.store.getApplicationContext(),
				(new StringBuilder(
						"Ba\u0323n \u0111a\u0303 g\u01b0\u0309i qua\u0300 tha\u0300nh c\u00f4ng! Ba\u0323n co\u0300n ")).append(
						decimalformat.format(user.coins)).append(" coin")
						.toString(),
				Toast.LENGTH_LONG).show();
		// This is the success-path counterpart of GiftErrorToast's dismissal.
		sender.store.progressDialog.dismiss();
	}
}
