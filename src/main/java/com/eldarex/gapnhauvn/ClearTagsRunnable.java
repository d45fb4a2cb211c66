/*
 * Empties the tag list layout on the UI thread before ShowTagsTask adds fresh rows.
 */
package com.eldarex.gapnhauvn;

class ClearTagsRunnable implements Runnable {
	final ShowTagsTask task;
	ClearTagsRunnable(ShowTagsTask task){
		this.task = task;
	}
	@Override
	public void run() {
		this.task.room.chatwordLayout.removeAllViews();
	}

}
