/*
 * Shows the message of a failed gift result as a short toast on the UI thread, then dismisses the
 * store's progress dialog.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class GiftErrorToast implements Runnable {

	final GiftSender sender;
	private final FundResult result;

	GiftErrorToast(GiftSender giftsender, FundResult fundresult) {
		sender = giftsender;
		result = fundresult;
	}

	public void run() {
		Toast.makeText(sender.store.getApplicationContext(),
				result.message,
				Toast.LENGTH_SHORT).show();
		// Dismissing here closes the dialog on failure; GiftSentToast does the same on success.
		sender.store.progressDialog.dismiss();
	}
}
