/*
 * Appends a horizontal_line to room.memberListLayout only when the list already has a row, so the
 * first row gets none above it.
 */
package com.eldarex.gapnhauvn;

class AddSeparatorRunnable implements Runnable {

	final LoadUsersRunnable loadTask;

	AddSeparatorRunnable(LoadUsersRunnable loadusersrunnable) {
		loadTask = loadusersrunnable;
	}

	@Override
	public void run() {
		if(loadTask.room.memberListLayout.getChildCount() > 0)
			loadTask.room.memberListLayout.addView(loadTask.room.inflater.inflate(R.layout.horizontal_line, null));
	}

}
