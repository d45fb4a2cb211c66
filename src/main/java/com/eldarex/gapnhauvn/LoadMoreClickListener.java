/*
 * Handles the more button once memberPage has reached retryCount by calling the activity's
 * openAddFunds.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final LoadMoreButtonUpdater owner;

	LoadMoreClickListener(LoadMoreButtonUpdater loadmorebuttonupdater) {
		owner = loadmorebuttonupdater;
	}

	public void onClick(View view) {
		owner.task.activity.openAddFunds();
	}
}
