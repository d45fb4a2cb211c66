/*
 * Adds one prepared member row to the list on the UI thread, followed by a divider unless the row
 * is the last of its batch.
 */
package com.eldarex.gapnhauvn;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

class AddHomeUserItemRunnable implements Runnable {

	final UserListPopulator task;
	private final View view;
	private final int position;
	private final ArrayList users;
	private final LayoutInflater inflater;

	AddHomeUserItemRunnable(UserListPopulator userlistpopulator, View view1,
			int i, ArrayList arraylist, LayoutInflater layoutinflater) {
		task = userlistpopulator;
		view = view1;
		position = i;
		users = arraylist;
		inflater = layoutinflater;
	}

	public void run() {
		task.activity.memberList.addView(view);
		// Example: with three users, positions 0 and 1 get a divider and position 2 does not,
		// giving row, line, row, line, row.
		if (position < users.size() - 1) {
			task.activity.memberList.addView(inflater.inflate(
					R.layout.horizontal_line, null));
		}
	}
}
