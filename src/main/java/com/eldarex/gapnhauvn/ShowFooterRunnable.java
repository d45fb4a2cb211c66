/*
 * Makes room.viewMoreButton visible. LoadUsersRunnable posts this only when members remain after a
 * page is shown.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowFooterRunnable implements Runnable {

	final LoadUsersRunnable loadTask;

	ShowFooterRunnable(LoadUsersRunnable loadusersrunnable) {
		loadTask = loadusersrunnable;
	}

	@Override
	public void run() {
		loadTask.room.viewMoreButton.setVisibility(View.VISIBLE);
	}

}
