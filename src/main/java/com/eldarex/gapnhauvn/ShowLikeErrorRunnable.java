/*
 * Shows the failure message from a chat room like as a short toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowLikeErrorRunnable implements Runnable {
	final LikeTask task;
	private final FundResult result;
	ShowLikeErrorRunnable(LikeTask task, FundResult result){
		this.task = task;
		this.result = result;
	}
	@Override
	public void run() {
		Toast.makeText(this.task.room.getApplicationContext(),this.result.message,
				Toast.LENGTH_SHORT).show();
	}
}
