/*
 * Stops and hides room.memberProgress. LoadUsersRunnable posts this before it starts adding member
 * rows.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideMemberSpinnerRunnable implements Runnable {

	final LoadUsersRunnable loadTask;

	HideMemberSpinnerRunnable(LoadUsersRunnable loadUsersRunnable) {
		loadTask = loadUsersRunnable;
	}

	@Override
	public void run() {
		loadTask.room.memberProgress.stopSpinning();
		loadTask.room.memberProgress.setVisibility(View.GONE);
	}

}
