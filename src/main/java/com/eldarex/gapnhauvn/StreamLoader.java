/*
 * Loads the first page of members. It resets paging and clears the list, reads a page from the
 * profile cache, and falls back to the web service when the cache is empty. It then hides the
 * spinner and passes the page to replaceMembers.
 */
package com.eldarex.gapnhauvn;

class StreamLoader implements Runnable {

	final HomeList activity;

	StreamLoader(HomeList homelist) {
		activity = homelist;
	}

	public void run() {
		// Resetting offset to 0 makes a later StreamReloader page start again after this first
		// page.
		activity.memberPage = 0;
		activity.offset = 0;
		activity.runOnUiThread(new ClearStreamViews(this));
		activity.items = MainApplication.getUserCacheHelper().queryCachedProfiles(
				activity.groupId, activity.gender, activity.pageSize, -1);
		// nothing cached: fetch and cache
		if (activity.items == null || activity.items.size() == 0) {
			activity.items = MainApplication.getUserWebService()
					.getListMember(activity.groupId, activity.gender);
			MainApplication.getUserCacheHelper().cacheProfiles(
					activity.items);
			// then show its first page, as from the cache
			activity.items = MainApplication.getUserCacheHelper().queryCachedProfiles(
					activity.groupId, activity.gender, activity.pageSize, -1);
		}
		activity
				.runOnUiThread(new HideLoadingIndicator(this));
		// A null result still hides the spinner but adds no members.
		if (activity.items != null)
			activity.replaceMembers(activity.items);
	}
}
