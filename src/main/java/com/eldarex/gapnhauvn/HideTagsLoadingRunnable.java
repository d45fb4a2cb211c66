/*
 * Runs on the UI thread once sub-tags are fetched. It stops and hides the spinner and marks the
 * tag words as loaded.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideTagsLoadingRunnable implements Runnable {
	final LoadTagsTask task;
	HideTagsLoadingRunnable(LoadTagsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.room.progressWheel.stop();
		this.task.room.progressWheel.setVisibility(View.GONE);
		this.task.room.wordsLoaded = true;

	}

}
