/*
 * Runs on the UI thread before a batch of member rows is added. It puts a divider line first, but
 * only when the list already holds rows.
 */
package com.eldarex.gapnhauvn;

import android.view.LayoutInflater;

class AddFirstSeparator implements Runnable {

	final UserListPopulator task;
	private final LayoutInflater inflater;

	AddFirstSeparator(UserListPopulator userlistpopulator,
			LayoutInflater layoutinflater) {
		task = userlistpopulator;
		inflater = layoutinflater;
	}

	public void run() {
		int sepIndex = task.activity.memberList.getChildCount();
		// An empty list gets no leading divider, so a first page starts with its first row.
		if (sepIndex > 0) {
			task.activity.memberList.addView(inflater.inflate(
					R.layout.horizontal_line, null));
		}
	}
}
