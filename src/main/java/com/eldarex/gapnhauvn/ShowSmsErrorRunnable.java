/*
 * Shows the error message from a failed SMS id request in a toast on the chat room's UI thread.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowSmsErrorRunnable implements Runnable {
	final SmsShareTask task;
	private final FundResult fr;
	ShowSmsErrorRunnable(SmsShareTask task, FundResult fr){
		this.task = task;
		this.fr = fr;
	}
	@Override
	public void run() {
		Toast.makeText(this.task.room.getApplicationContext(),this.fr.message, Toast.LENGTH_SHORT).show();
	}
}
