/*
 * Runs on the UI thread after a batch of member rows has been posted. It shows the more button
 * only for a full batch and picks its click action.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import java.util.ArrayList;

class LoadMoreButtonUpdater implements Runnable {

	final UserListPopulator task;
	private final ArrayList users;

	LoadMoreButtonUpdater(UserListPopulator userlistpopulator,
			ArrayList arraylist) {
		task = userlistpopulator;
		users = arraylist;
	}

	public void run() {
		if (task.activity.memberMoreButton != null)
			if (users != null && users.size() >= task.activity.pageSize) {
				task.activity.memberMoreButton.setVisibility(View.VISIBLE);
				// Once memberPage reaches retryCount, a click opens add funds instead of viewmore.
				if (task.activity.memberPage >= task.activity.retryCount)
					task.activity.memberMoreButton
							.setOnClickListener(new LoadMoreClickListener(this));
				else
					task.activity.memberMoreButton
							.setOnClickListener(new ViewMoreClickListener(this));
			} else {
				task.activity.memberMoreButton.setVisibility(View.GONE);
			}
	}
}
