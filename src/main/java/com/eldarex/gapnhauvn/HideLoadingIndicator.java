/*
 * Does what HideLoadingAfterReload does, but for StreamLoader: stops and hides the member progress
 * view and sets membersLoaded.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingIndicator implements Runnable {

	final StreamLoader task;

	HideLoadingIndicator(StreamLoader streamloader) {
		task = streamloader;
	}

	public void run() {
		task.activity.memberProgress.stopLoading();
		task.activity.memberProgress.setVisibility(View.GONE);
		task.activity.membersLoaded = true;
	}
}
