/*
 * Shows the message of a failed SMS-id request as a short toast; SmsTask posts it to the UI thread
 * when the result code is non-zero.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowErrorToastTask implements Runnable {
	final SmsTask task;
	
	private final FundResult result;

	ShowErrorToastTask(SmsTask task, FundResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.home.getApplicationContext(),
				result.message, Toast.LENGTH_SHORT).show();
	}
	
}
