/*
 * Appends a member row built by LoadUsersRunnable to the end of room.memberListLayout. Rows land
 * in the order they were posted.
 */
package com.eldarex.gapnhauvn;

import android.widget.LinearLayout;

class AddSubChatUserViewRunnable implements Runnable {

	final LoadUsersRunnable loadTask;
	private final LinearLayout layout;

	AddSubChatUserViewRunnable(LoadUsersRunnable loadusersrunnable, LinearLayout linearlayout) {
		this.loadTask = loadusersrunnable;
		layout = linearlayout;
	}

	@Override
	public void run() {
		loadTask.room.memberListLayout.addView(layout);
	}

}
