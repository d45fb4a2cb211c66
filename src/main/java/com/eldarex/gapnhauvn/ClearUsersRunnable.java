/*
 * Removes every row and divider from the chat member list so ShowUsersTask can rebuild it.
 */
package com.eldarex.gapnhauvn;

class ClearUsersRunnable implements Runnable {
	final ShowUsersTask task;
	ClearUsersRunnable(ShowUsersTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.room.chattingLayout.removeAllViews();
	}

}
