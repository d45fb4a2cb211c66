/*
 * Refreshes the VIP list used to mark members: a non-empty fetch from the VIP service replaces the
 * stored copy; otherwise the stored active entries are used.
 */
package com.eldarex.gapnhauvn;

class UserListLoader implements Runnable {

	final HomeList activity;

	UserListLoader(HomeList homelist) {
		activity = homelist;
	}

	public void run() {
		activity.categories = MainApplication.getVipService().fetchCategories();
		if (activity.categories != null && activity.categories.size() > 0)
			MainApplication.getVipDatabaseHelper().replaceVips(activity.categories);
		else
			activity.categories = MainApplication.getVipDatabaseHelper().getActiveVips();
	}
}
