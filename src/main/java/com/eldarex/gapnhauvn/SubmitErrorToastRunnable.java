/*
 * For a non-zero submit result, closes the host's progress dialog on the UI thread and then toasts
 * the message carried in the result.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SubmitErrorToastRunnable implements Runnable {
	private final FundResult result;
	final SubmitPostRunnable owner;
	
	SubmitErrorToastRunnable(SubmitPostRunnable task, FundResult fundResult) {
		owner = task;
		result = fundResult;
	}
	
	@Override
	public void run() {
		owner.host.waitCircle.dismiss();
		Toast.makeText(owner.host.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
