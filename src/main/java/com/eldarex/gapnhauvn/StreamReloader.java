/*
 * Loads the next page of members from the cache at the current offset, waits 200 ms, hides the
 * spinner and appends the page through appendMembers.
 */
package com.eldarex.gapnhauvn;

class StreamReloader implements Runnable {

	final HomeList activity;

	StreamReloader(HomeList homelist) {
		activity = homelist;
	}

	public void run() {
		// UserListPopulator advances offset after each batch, for example from 0 to 20 after a
		// first page of 20.
		activity.items = MainApplication.getUserCacheHelper().queryCachedProfiles(
				activity.groupId, activity.gender, activity.pageSize,
				activity.offset);
		try {
			Thread.sleep(200L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		activity
				.runOnUiThread(new HideLoadingAfterReload(this));
		if (activity.items != null)
			activity.appendMembers(activity.items);
	}
}
