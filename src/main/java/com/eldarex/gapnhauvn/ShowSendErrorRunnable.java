/*
 * Runs on the UI thread after a failed chat post. It closes the join dialog and shows the server's
 * error message in a toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowSendErrorRunnable implements Runnable{
	final SendChatMessageTask task;
	private final FundResult fr;
	ShowSendErrorRunnable(SendChatMessageTask task, FundResult fr){
		this.task = task;
		this.fr = fr;
	}
	@Override
	public void run() {
		this.task.room.joinDialog.dismiss();
		Toast.makeText(this.task.room.getApplicationContext(),this.fr.message, Toast.LENGTH_SHORT).show();
	}
}
