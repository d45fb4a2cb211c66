/*
 * Runs on the UI thread after StreamReloader's cache query. It stops and hides the member progress
 * view and sets membersLoaded.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingAfterReload implements Runnable {

	final StreamReloader task;

	HideLoadingAfterReload(StreamReloader streamreloader) {
		task = streamreloader;
	}

	public void run() {
		task.activity.memberProgress.stopLoading();
		task.activity.memberProgress.setVisibility(View.GONE);
		task.activity.membersLoaded = true;
	}
}
