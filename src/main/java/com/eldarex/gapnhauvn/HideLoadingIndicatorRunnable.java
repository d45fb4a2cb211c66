/*
 * Stops and hides room.progressWheel. LoadPostsRunnable posts this after it has built its page of
 * posts.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingIndicatorRunnable implements Runnable {

	final LoadPostsRunnable loadTask;

	HideLoadingIndicatorRunnable(LoadPostsRunnable loadpostsrunnable) {
		loadTask = loadpostsrunnable;
	}

	@Override
	public void run() {
		loadTask.room.progressWheel.stopSpinning();
		loadTask.room.progressWheel.setVisibility(View.GONE);
	}

}
