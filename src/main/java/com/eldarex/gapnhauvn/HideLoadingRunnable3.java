package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Hides the member spinner but, unlike HideLoadingFlagRunnable, leaves membersLoaded unchanged.
 */
class HideLoadingRunnable3 implements Runnable {

	final LoadUsersRunnable loadTask;

	HideLoadingRunnable3(LoadUsersRunnable loadUsersRunnable) {
		loadTask = loadUsersRunnable;
	}

	@Override
	public void run() {
		loadTask.room.memberProgress.stopSpinning();
		loadTask.room.memberProgress.setVisibility(View.GONE);
	}

}
