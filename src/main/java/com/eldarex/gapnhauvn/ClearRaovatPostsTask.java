/*
 * Empties the home post list on the UI thread before a tag reload refills it.
 */
package com.eldarex.gapnhauvn;

class ClearRaovatPostsTask implements Runnable {
	final TagLoadTask task;

	ClearRaovatPostsTask(TagLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.home.postList.removeAllViews();
	}
	
}
