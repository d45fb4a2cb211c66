/*
 * Handles the more button while memberPage is below retryCount, passing the clicked view to the
 * activity's viewmore.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ViewMoreClickListener implements View.OnClickListener {
	final LoadMoreButtonUpdater owner;

	ViewMoreClickListener(LoadMoreButtonUpdater loadmorebuttonupdater) {
		owner = loadmorebuttonupdater;
	}

	public void onClick(View view) {
		owner.task.activity.viewmore(view);
	}
}
