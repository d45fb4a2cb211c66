/*
 * Runs on the UI thread once member loading returns. It stops and hides the spinner and marks the
 * chat list as loaded.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideMessagesLoadingRunnable implements Runnable {
	final LoadMessagesTask task;
	HideMessagesLoadingRunnable(LoadMessagesTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.room.progressWheel.stop();
		this.task.room.progressWheel.setVisibility(View.GONE);
		this.task.room.chattingLoaded = true;
	}

}
