/*
 * Shows the message from a failed like result as a short toast, using the home screen of the
 * LikeTask that produced it.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeErrorToastTask implements Runnable {
	final LikeTask task;
	
	private final FundResult result;

	LikeErrorToastTask(LikeTask task, FundResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(task.home.getApplicationContext(),
				result.message, Toast.LENGTH_SHORT).show();
	}
	
}
