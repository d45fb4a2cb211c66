/*
 * Requests an SMS id for a phone and an object from the user web service on a background thread.
 * On code 0 it opens the messaging app addressed to the phone, with the given message followed by
 * the returned text. Otherwise it posts the error toast.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class SmsTask implements Runnable {
	final RaovatTagHome home;
	
	private final String phone;
	private final int objectId;
	private final String message;
	
	SmsTask(RaovatTagHome home, String phone, int objectId, String message) {
		this.home = home;
		this.phone = phone;
		this.objectId = objectId;
		this.message = message;
	}

	@Override
	public void run() {
		FundResult result = MainApplication.getUserWebService().requestSmsId(phone,
				objectId, MainApplication.getCurrentUser().username);
		if (result.code == 0) {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setType("vnd.android-dir/mms-sms");
			sendIntent.putExtra("address", phone);
			sendIntent.putExtra("sms_body", message + result.message);
			// Request code 16 identifies this launch when the result comes back to the home
			// screen.
			home.startActivityForResult(sendIntent, 16);
		} else {
			home.runOnUiThread(new ShowErrorToastTask(this, result));
		}
	}
	
}
