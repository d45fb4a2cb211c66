/*
 * Stops and hides room.progressWheel and sets room.loading to true. LoadPostsRunnable posts this
 * before it builds any posts.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HidePostsLoadingFlagRunnable implements Runnable {

	final LoadPostsRunnable loadTask;

	HidePostsLoadingFlagRunnable(LoadPostsRunnable loadpostsrunnable) {
		loadTask = loadpostsrunnable;
	}

	@Override
	public void run() {
		loadTask.room.progressWheel.stopSpinning();
		loadTask.room.progressWheel.setVisibility(View.GONE);
		loadTask.room.loading = true;
	}

}
