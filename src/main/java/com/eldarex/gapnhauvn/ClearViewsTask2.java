package com.eldarex.gapnhauvn;

class ClearViewsTask2 implements Runnable {
	final TagLoadTask task;

	ClearViewsTask2(TagLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs through runOnUiThread, since views may only be changed on the UI thread.
		task.home.postList.removeAllViews();
	}
	
}
