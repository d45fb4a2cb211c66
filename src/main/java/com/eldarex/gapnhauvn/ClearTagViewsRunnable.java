/*
 * Removes every view from room.tagListLayout so a fresh tag load starts from an empty list.
 */
package com.eldarex.gapnhauvn;

class ClearTagViewsRunnable implements Runnable {

	final LoadTagsRunnable tagTask;

	ClearTagViewsRunnable(LoadTagsRunnable loadtagsrunnable) {
		tagTask = loadtagsrunnable;
	}

	@Override
	public void run() {
		tagTask.room.tagListLayout.removeAllViews();
	}

}
